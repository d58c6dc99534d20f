package unnamed;

/**
 * Gives values.
 */
public interface ValueSource {
}
