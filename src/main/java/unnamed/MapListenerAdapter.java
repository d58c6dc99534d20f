package unnamed;

import io.calvaza.android.map.MapWrapperView;

/**
 * A MapViewListener that ignores every callback; subclasses override the ones they need.
 */
public class MapListenerAdapter implements MapViewListener {
    public void onMapAttached(MapWrapperView mapView) {}
    public void onMapUpdated(MapWrapperView mapView, MapMarker marker) {}
    public void onMapDetached(MapWrapperView mapView) {}
    public void onMapDisposed(MapWrapperView mapView) {}
}
