/*
 * Both counters only grow, by one per dispatch call, and each call holds the instance's lock, so
 * increments from several threads are not lost.
 */
package unnamed;

/**
 * Counts the memory cache's hits and misses.
 */
public class ImageStats {

    public final MemoryCache cache;
    public long cacheHits;
    public long cacheMisses;

    public ImageStats(MemoryCache cache) {
        this.cache = cache;
    }

    public synchronized void dispatchCacheHit() {
        cacheHits++;
    }

    public synchronized void dispatchCacheMiss() {
        cacheMisses++;
    }
}
