package unnamed;

/**
 * Receives a response.
 */
public interface ResponseHandler<T> {
}
