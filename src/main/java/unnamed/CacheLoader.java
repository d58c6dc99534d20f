package unnamed;

/**
 * Gives a collection of the local store by its key; CachedFileLoader is the app's.
 */
public interface CacheLoader {
}
