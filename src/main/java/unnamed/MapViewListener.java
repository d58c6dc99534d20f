/*
 * Four callbacks, each receiving the MapWrapperView that raised it; onMapUpdated also receives a
 * MapMarker.
 */
package unnamed;

import io.calvaza.android.map.MapWrapperView;

/**
 * Callbacks for a MapWrapperView.
 */
public interface MapViewListener {
    void onMapTapped(MapWrapperView mapView);
    void onMapUpdated(MapWrapperView mapView, MapMarker locationItem);
    void onMapTouched(MapWrapperView mapView);
    void onListenerSet(MapWrapperView mapView);
}
