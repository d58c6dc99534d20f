package unnamed;

/**
 * Marks a task as cancelled.
 */
public class CancellationHandle {

    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
