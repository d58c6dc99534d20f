package unnamed;

/**
 * Work for the PriorityThreadPool: a higher priority runs first, and at equal priority the lower
 * sequence number.
 */
public abstract class PrioritizedTask implements Runnable {

    public ImageLoader.Priority priority = ImageLoader.Priority.NORMAL;
    public int sequence;
}
