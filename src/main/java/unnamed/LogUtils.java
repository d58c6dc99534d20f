/*
 * Makes a log tag from a class's simple name, so LogUtils.class gives "LogUtils".
 */
package unnamed;

/**
 * Log tags.
 */
public final class LogUtils {

    public static String tagFor(Class<?> type) {
        return type.getSimpleName();
    }
}
