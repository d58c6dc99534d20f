package com.evvivo.native_android_sdk;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755037;

        private string() {
        }
    }
}
