package unnamed;

/**
 * Thrown when an object cannot be encoded.
 */
public class EncodeFailedException extends RuntimeException {

    public EncodeFailedException(String message) {
        super(message);
    }
}
