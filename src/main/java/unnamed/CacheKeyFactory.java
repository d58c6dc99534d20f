package unnamed;

/**
 * Handed to DiskCache, which reads nothing from it yet.
 */
public class CacheKeyFactory {
}
