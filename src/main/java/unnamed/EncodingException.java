package unnamed;

/**
 * Thrown when a value context is used wrongly.
 */
public class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }
}
