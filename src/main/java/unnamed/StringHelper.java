/*
 * Returns a new StringBuilder that already holds the given start text.
 */
package unnamed;

/**
 * String building helpers.
 */
public final class StringHelper {

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
