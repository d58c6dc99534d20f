package unnamed;

/**
 * An asset of the asset definition (assets.json), known by its assetId.
 */
public class Asset {

    public String assetId;
    public AssetFileInfo defaultFile;
    public AssetFileInfo mainFile;

    public String getAssetId() {
        return assetId;
    }

    public AssetFileInfo getDefaultFile() {
        return defaultFile;
    }

    public AssetFileInfo getMainFile() {
        return mainFile;
    }
}
