/*
 * Groups the metadata store, disk cache, cache writer and serializer behind one object;
 * CachedAssetProvider reaches cached files through diskCache.fileCache.
 */
package unnamed;

public class CacheLayer {

    public final MetadataStore metadataStore;
    public final DiskCache diskCache;
    public final CacheWriter writer;
    public final Serializer serializer;

    public CacheLayer(MetadataStore metadataStore, DiskCache diskCache, CacheWriter writer, Serializer serializer) {
        this.metadataStore = metadataStore;
        this.diskCache = diskCache;
        this.writer = writer;
        this.serializer = serializer;
    }
}
