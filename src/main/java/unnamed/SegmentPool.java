package unnamed;

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
public final class SegmentPool
{

    /**
     * The maximum number of bytes to pool.
     */
    private static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /**
     * Singly-linked list of segments.
     */
    public static Segment pool;

    /**
     * Reuses a pooled segment when there is one, taking 8192 bytes off the tracked size.
     */
    public static Segment obtain()
    {
        synchronized (SegmentPool.class)
        {
            if (pool != null)
            {
                Segment result = pool;
                pool = result.next;
                result.next = null;
                // Each pooled segment counts as 8192 bytes, so the 64 KiB cap holds at most 8
                // segments.
                SegmentPool.poolSize -= 8192L;
                return result;
            }
        }

        return new Segment(); // Pool is empty. Don't zero-fill while holding a lock.
    }

    public static long poolSize;

    /**
     * Puts the segment in the pool, or returns normally to let GC collect the
     * segment.
     */
    public static void recycle(Segment segment)
    {
        // Only an unlinked segment, with both next and prev null, may be returned.
        if (segment.next != null || segment.prev != null)
        {
            throw new IllegalArgumentException();
        }
        // Shared segments are never pooled, since other holders may still read their data.
        if (segment.shared)
        {
            return; // This segment cannot be recycled.
        }
        synchronized (SegmentPool.class)
        {
            if (SegmentPool.poolSize + 8192L > MAX_SIZE)
            {
                return; // Pool is full.
            }
            SegmentPool.poolSize += 8192L;
            segment.next = pool;
            // Resetting pos and limit makes a reused segment start empty.
            segment.limit = 0;
            segment.pos = 0;
            pool = segment;
        }
    }

}
