/*
 * Precondition helpers that fail with IllegalArgumentException, including for a null value.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class Checks {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the value unchanged, so the check can sit inline in an assignment.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
