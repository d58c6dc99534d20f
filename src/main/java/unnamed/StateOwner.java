package unnamed;

/**
 * Owns the state that a browser result reports.
 */
public interface StateOwner {
}
