package unnamed;

/**
 * The image loader's thread pool: three threads that run queued loads by priority.
 */
public class ImageExecutorService extends PriorityThreadPool {
}
