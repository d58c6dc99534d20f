package unnamed;

/**
 * Takes the SDK's own log messages.
 */
public interface ILogger {
    void log(LogLevel level, String message);
}
