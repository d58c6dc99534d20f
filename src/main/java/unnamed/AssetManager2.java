package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * An asset's file in the cache when it is there, else its place in the app's bundled assets.
 */
public class AssetManager2 implements AssetProvider {

    public final CacheLayer cache;
    public final AssetUriConverter uriConverter;
    public final AssetReader assetReader;

    public AssetManager2(CacheLayer cache, AssetUriConverter uriConverter, AssetReader assetReader) {
        this.cache = cache;
        this.uriConverter = uriConverter;
        this.assetReader = assetReader;
    }

    @Override
    public Uri resolve(ImageScope scope, AssetReference reference) {
        File file = cache.diskCache.fileCache.file(scope, reference);
        return file.exists() ? Uri.fromFile(file) : uriConverter.convert(reference);
    }
}
