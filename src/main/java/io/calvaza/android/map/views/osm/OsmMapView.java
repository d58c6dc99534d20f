/*
 * Switches an osmdroid map to offline tiles when given an existing MBTiles file, and keeps the
 * selected marker id in selectedId; reset and deselect both clear that id and the focus.
 */
package io.calvaza.android.map.views.osm;

import android.content.Context;

import java.io.File;

import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

import unnamed.MarkerItem;
import unnamed.MbtilesConverter;

import java.util.Collections;
import java.util.List;

/**
 * The osmdroid map of a content map: tiles from its MBTiles file when it has one, and one
 * selected marker (focused, the map centred on it).
 */
public class OsmMapView extends AbsOsmMapView {

    public String selectedId;

    public OsmMapView(Context context, File tilesFile) {
        super(context);
        // A null path, a missing file or a directory keeps the default tile source.
        if (tilesFile != null && tilesFile.isFile()) {
            // The converter's result is cast to a list whose first entry names the tile source.
            List<?> names = (List<?>) new MbtilesConverter().convert(tilesFile.getPath());
            setTileProvider(new OfflineTileProvider(new SimpleRegisterReceiver(context), new File[]{tilesFile}));
            // Zoom levels 0 to 22, 256-pixel PNG tiles, and no base URLs.
            setTileSource(new XYTileSource((String) names.get(0), 0, 22, 256, ".png", new String[0]));
        }
    }

    @Override
    public void reset() {
        selectedId = null;
        clearFocus();
    }

    @Override
    public void select(String id) {
        // The id is kept even when no marker has it, so hasSelection turns true while nothing is
        // focused.
        selectedId = id;
        MarkerItem item = markerRegistry.itemsById.get(id);
        if (item != null) {
            setFocusOn(Collections.singletonList(id));
            focusMarker(id);
        }
    }

    @Override
    public void deselect() {
        selectedId = null;
        clearFocus();
    }

    @Override
    public boolean hasSelection() {
        return selectedId != null;
    }
}
