package unnamed;

import org.osmdroid.util.MapTileIndex;

/**
 * A tile's zoom, x and y from its index, as osmdroid's MapTileIndex packs them.
 */
public final class TileIndex {

    public static int getZoom(long index) {
        return MapTileIndex.getZoom(index);
    }

    public static int getX(long index) {
        return MapTileIndex.getX(index);
    }

    public static int getY(long index) {
        return MapTileIndex.getY(index);
    }
}
