package unnamed;

/**
 * An encoder that accepts any object.
 */
public interface ValueEncoder extends ObjectSerializer<Object> {
}
