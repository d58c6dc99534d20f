package unnamed;

import io.calvaza.android.map.MapWrapperView;

/**
 * Callbacks for a MapWrapperView.
 */
public interface MapViewListener {
    /**
     * Each callback gets the map view it concerns, so one listener can serve several maps.
     */
    void onMapAttached(MapWrapperView mapView);
    void onMapUpdated(MapWrapperView mapView, MapMarker locationItem);
    void onMapDetached(MapWrapperView mapView);
    void onMapDisposed(MapWrapperView mapView);
}
