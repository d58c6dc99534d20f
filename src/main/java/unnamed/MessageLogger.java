package unnamed;

/**
 * Receives the messages of a converter that rejects a value.
 */
public interface MessageLogger {

    void log(String message);
}
