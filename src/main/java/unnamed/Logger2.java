package unnamed;

/**
 * Takes the SDK's own log messages.
 */
public interface Logger2 {
    void log(LogLevel level, String message);
}
