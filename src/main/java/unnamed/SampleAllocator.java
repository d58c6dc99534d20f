package unnamed;

/**
 * The allocator that a TaskScheduler's periods load their samples into.
 */
public interface SampleAllocator {
}
