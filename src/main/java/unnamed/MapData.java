package unnamed;

import java.util.List;

/**
 * What a loaded map shows: the markers, and the marker picture used when a POI has none.
 */
public class MapData {

    public final List<MapMarker> markers;
    public final String defaultMarkerUrl;

    public MapData(MapDataBuilder builder) {
        this.markers = builder.markers;
        this.defaultMarkerUrl = builder.defaultMarkerUrl;
    }

    public static class MapDataBuilder {
        public List<MapMarker> markers;
        public String defaultMarkerUrl;
    }
}
