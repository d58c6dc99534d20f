package unnamed;

/**
 * Where encoders are registered by the class they encode.
 */
public interface SerializerRegistry {

    <T> SerializerRegistry registerEncoder(Class<T> type, ObjectSerializer<? super T> encoder);
}
