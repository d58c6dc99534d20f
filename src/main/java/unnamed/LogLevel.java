package unnamed;

/**
 * How serious a log message is.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
