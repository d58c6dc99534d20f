package unnamed;

import io.calvaza.android.map.MapWrapperView;

/**
 * A MapViewListener that ignores every callback; subclasses override the ones they need.
 */
public class MapListenerAdapter implements MapViewListener {
    public void onMapTapped(MapWrapperView mapView) {}
    public void onMapUpdated(MapWrapperView mapView, MapMarker marker) {}
    public void onMapTouched(MapWrapperView mapView) {}
    public void onListenerSet(MapWrapperView mapView) {}
}
