package unnamed;

/**
 * Settings of a polling loop.
 */
public interface PollingConfig {
}
