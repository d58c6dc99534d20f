package unnamed;

/**
 * Reads one object of type T from JSON.
 */
public interface JsonDeserializer<T> {
    T deserialize(JsonReader2 reader, Logger2 logger) throws Exception;
}
