package unnamed;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public final class Logs {

    public final String tag;

    public Logs(String tag) {
        this.tag = tag;
    }

    public static Logs forTag(String tag) {
        return new Logs(tag);
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
