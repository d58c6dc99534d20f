package unnamed;

/**
 * Encodes an object as a single value.
 */
public interface ValueSerializer<T> extends TypeEncoder<T> {
}
