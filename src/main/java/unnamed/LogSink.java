package unnamed;

/**
 * Debug logging of the path evaluator.
 */
public interface LogSink {

    boolean isDebugEnabled();

    /**
     * Logs format with its {} replaced by arg.
     */
    void debug(String format, Object arg);
}
