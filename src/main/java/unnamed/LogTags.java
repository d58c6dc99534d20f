/*
 * Log tag: a class's simple name, without its package.
 */
package unnamed;

/**
 * Log tags.
 */
public final class LogTags {

    public static String forClass(Class<?> type) {
        return type.getSimpleName();
    }
}
