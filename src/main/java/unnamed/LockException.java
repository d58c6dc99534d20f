package unnamed;

/**
 * Thrown when the store's lock cannot be had.
 */
public class LockException extends RuntimeException {

    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
