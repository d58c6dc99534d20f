package unnamed;

import android.util.Log;

/**
 * Logs under the simple name of one class.
 */
public class ClassLogger {
    public final String tag;

    public ClassLogger(String tag) {
        this.tag = tag;
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
