package unnamed;

import java.util.List;

/**
 * One entry of the map selector: a map and the POIs placed on it.
 */
public class MapSelection {

    public final MapKey map;
    public final List<PoiMapItem> items;
    public final String defaultMarkerUrl;

    public MapSelection(MapKey map, List<PoiMapItem> items, String defaultMarkerUrl) {
        this.map = map;
        this.items = items;
        this.defaultMarkerUrl = defaultMarkerUrl;
    }

    @Override
    public String toString() {
        return map.name;
    }
}
