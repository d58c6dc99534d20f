package unnamed;

import android.util.Log;

/**
 * Writes what a script passes to the log, at the priority given (Log.VERBOSE, Log.DEBUG, ...).
 */
public class LogCallback implements JsCallback {

    public final int priority;

    public LogCallback(int priority) {
        this.priority = priority;
    }

    @Override
    public Object apply(String input) {
        Log.println(priority, RequestDispatcher.TAG, String.valueOf(input));
        return null;
    }
}
