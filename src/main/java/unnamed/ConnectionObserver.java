package unnamed;

/**
 * Observes a connection.
 */
public interface ConnectionObserver {
}
