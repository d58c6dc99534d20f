/*
 * Two equal helpers, each returning a new StringBuilder that already holds the given start text.
 */
package unnamed;

/**
 * String building helpers.
 */
public final class StringBuilders {

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
