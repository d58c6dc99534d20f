package unnamed;

/**
 * An item waiting for its remote id.
 */
public class PendingItem {
}
