package unnamed;

/**
 * A value that may be absent.
 */
public interface Optional<T> {
}
