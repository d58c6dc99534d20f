package unnamed;

/**
 * Tells whether the network can be reached.
 */
public interface ConnectivityMonitor {
}
