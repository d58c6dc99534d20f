package unnamed;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

/**
 * An online tile source under the names the app's sources use: osmdroid's OnlineTileSourceBase,
 * whose tile folder is getTileURLString() and each tile's address getTileUrl(index).
 */
public abstract class RemoteTileSource extends OnlineTileSourceBase {

    public final String name;
    public final int tileSizePixels;
    public final String imageFilenameEnding;

    public RemoteTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels,
                            String aImageFilenameEnding, String[] aBaseUrl, String aCopyright) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl, aCopyright);
        this.name = aName;
        this.tileSizePixels = aTileSizePixels;
        this.imageFilenameEnding = aImageFilenameEnding;
    }

    /**
     * The folder of the source's tiles in the cache.
     */
    public abstract String getTileURLString();

    public abstract String getTileUrl(long tileIndex);

    /**
     * One of the base addresses, which the source formats into a tile's address.
     */
    public String getUrlTemplate() {
        return getBaseUrl();
    }

    @Override
    public String pathBase() {
        return getTileURLString();
    }

    @Override
    public String getTileURLString(long tileIndex) {
        return getTileUrl(tileIndex);
    }
}
