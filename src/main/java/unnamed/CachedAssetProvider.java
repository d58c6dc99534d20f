package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * An asset's file in the cache when it is there, else its place in the app's bundled assets.
 */
public class CachedAssetProvider implements AssetProvider {

    public final CacheLayer cache;
    public final AssetUriConverter uriConverter;
    public final AssetReader assetReader;

    public CachedAssetProvider(CacheLayer cache, AssetUriConverter uriConverter, AssetReader assetReader) {
        this.cache = cache;
        this.uriConverter = uriConverter;
        this.assetReader = assetReader;
    }

    @Override
    public Uri getUri(ImageScope scope, AssetReference reference) {
        File file = cache.diskCache.fileCache.file(scope, reference);
        return file.exists() ? Uri.fromFile(file) : uriConverter.convert(reference);
    }
}
