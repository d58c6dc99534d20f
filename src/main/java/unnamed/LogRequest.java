package unnamed;

/**
 * One log request of a batch.
 */
public abstract class LogRequest {
}
