package unnamed;

import io.calvaza.app.R;

/**
 * Makes a POI's map marker, and the drawn marker item of a map marker.
 */
public class MarkerFactory {

    public MapMarker createMarker(PoiMapItem item) {
        String url = item.poi.imageUrl;
        return new MapMarker(item.poi.id, item.latitude, item.longitude,
                new MarkerIcon(url, R.drawable.map_marker), new MarkerIcon(url, R.drawable.map_marker_focused));
    }

    public MarkerEntry createEntry(MapMarker marker) {
        return new MarkerEntry(marker.id, new GeoPos(marker.latitude, marker.longitude));
    }
}
