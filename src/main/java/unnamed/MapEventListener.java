package unnamed;

import io.calvaza.android.map.MapWrapperView;

import java.util.List;

/**
 * Hands each map callback to every listener of the list, in order.
 */
public class MapEventListener implements MapViewListener {

    public final List<MapViewListener> listeners;

    public MapEventListener(List<MapViewListener> listeners) {
        this.listeners = listeners;
    }

    public void onMapAttached(MapWrapperView mapView) {
        for (MapViewListener l : listeners) l.onMapAttached(mapView);
    }

    public void onMapUpdated(MapWrapperView mapView, MapMarker marker) {
        for (MapViewListener l : listeners) l.onMapUpdated(mapView, marker);
    }

    public void onMapDetached(MapWrapperView mapView) {
        for (MapViewListener l : listeners) l.onMapDetached(mapView);
    }

    public void onMapDisposed(MapWrapperView mapView) {
        for (MapViewListener l : listeners) l.onMapDisposed(mapView);
    }
}
