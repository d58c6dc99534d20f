package unnamed;

/**
 * Reads one object of type T from JSON.
 */
public interface JsonDeserializer<T> {
    T deserialize(JsonObjectReader reader, Logger2 logger) throws Exception;
}
