package unnamed;

/**
 * Thrown when no encoder can write a value.
 */
public class EncodingFailure extends RuntimeException {

    public EncodingFailure(String message) {
        super(message);
    }
}
