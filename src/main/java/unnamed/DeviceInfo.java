package unnamed;

import android.content.Context;

/**
 * What kind of device the app runs on: a tablet from 600 dp of smallest width, a large tablet from
 * 720 dp.
 */
public class DeviceInfo {

    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public DeviceType getDeviceType() {
        int smallestWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        return smallestWidth >= 720 ? DeviceType.LARGE_TABLET
                : smallestWidth >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }
}
