package unnamed;

import android.content.res.AssetManager;

/**
 * Reads the assets bundled with the app.
 */
public class AssetReader {

    public final AssetManager assets;
    public final AssetFileResolver fileResolver;

    public AssetReader(AssetManager assets, AssetFileResolver fileResolver) {
        this.assets = assets;
        this.fileResolver = fileResolver;
    }
}
