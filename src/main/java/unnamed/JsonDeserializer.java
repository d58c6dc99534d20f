package unnamed;

/**
 * Reads one object of type T from JSON.
 */
public interface JsonDeserializer<T> {
    T deserialize(JsonObjectReader reader, ILogger logger) throws Exception;
}
