/*
 * Pairs a file cache with the factory that makes its keys, holding both unused.
 */
package unnamed;

public class DiskCache {

    public final FileCache fileCache;
    public final CacheKeyFactory keyFactory;

    public DiskCache(FileCache fileCache, CacheKeyFactory keyFactory) {
        this.fileCache = fileCache;
        this.keyFactory = keyFactory;
    }
}
