/*
 * Creates LogSinks tagged with a class's simple name that log at debug level through
 * android.util.Log.
 */
package unnamed;

import android.util.Log;

/**
 * Log sinks that write to the Android log.
 */
public final class LogSinkFactory {

    public static LogSink forClass(Class<?> type) {
        final String tag = type.getSimpleName();
        return new LogSink() {
            @Override
            public boolean isDebugEnabled() {
                return Log.isLoggable(tag, Log.DEBUG);
            }

            @Override
            public void debug(String format, Object arg) {
                // Every "{}" gets the same arg: "{} of {}" with 3 gives "3 of 3".
                Log.d(tag, format.replace("{}", String.valueOf(arg)));
            }
        };
    }
}
