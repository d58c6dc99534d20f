package unnamed;

import android.util.Log;

/**
 * Reports the app's unexpected errors to its log.
 */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("ErrorReporter", "Unexpected error", throwable);
    }
}
