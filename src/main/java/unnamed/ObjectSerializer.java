package unnamed;

/**
 * Encodes an object as a set of named fields.
 */
public interface ObjectSerializer<T> extends TypeEncoder<T> {
}
