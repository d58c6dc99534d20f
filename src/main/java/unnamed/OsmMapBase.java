package unnamed;

import android.content.Context;

import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;

/**
 * osmdroid's map view with no tile source until one is set (no network), its own controller and
 * an overlay manager whose tiles overlay is an OverlayDrawer.
 */
public abstract class OsmMapBase extends MapView {

    public OsmController controller;

    public OsmMapBase(Context context) {
        super(context, new MapTileProviderArray(TileSourceFactory.DEFAULT_TILE_SOURCE, null, new MapTileModuleProviderBase[0]));
        setUseDataConnection(false);
        setOverlayManager(new OverlayManagerImpl(new OverlayDrawer(getTileProvider(), context)));
    }

    @Override
    public OsmController getController() {
        if (controller == null) {
            controller = new OsmController(this);
        }
        return controller;
    }

    @Override
    public GeoPos getMapCenter() {
        return new GeoPos(super.getMapCenter());
    }
}
