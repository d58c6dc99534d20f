package unnamed;

/**
 * Lifecycle events.
 */
public final class LifecycleEvents {

    /**
     * One lifecycle event.
     */
    public interface Event {
    }
}
