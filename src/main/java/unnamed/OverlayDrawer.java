package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * The overlay that draws the map's tiles. Mode 0 draws nothing where a tile is still missing;
 * another mode draws osmdroid's loading grid. fillMode and fillDrawable hold a cached fill.
 */
public class OverlayDrawer extends TilesOverlay {

    public int fillMode;
    public BitmapDrawable fillDrawable;

    private final int defaultLoadingBackgroundColor = getLoadingBackgroundColor();
    private final int defaultLoadingLineColor = getLoadingLineColor();

    public OverlayDrawer(MapTileProviderBase tileProvider, Context context) {
        super(tileProvider, context);
    }

    public void setMode(int mode) {
        if (mode == 0) {
            setLoadingBackgroundColor(Color.TRANSPARENT);
            setLoadingLineColor(Color.TRANSPARENT);
        } else {
            setLoadingBackgroundColor(defaultLoadingBackgroundColor);
            setLoadingLineColor(defaultLoadingLineColor);
        }
    }
}
