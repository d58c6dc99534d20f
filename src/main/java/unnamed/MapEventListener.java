/*
 * Fans each of four map callbacks out to every listener in the list, in list order. The list is
 * kept as passed, with no copy, so later changes to it change who hears the calls. An empty list
 * makes every callback a no-op.
 */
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

    public void onMapTapped(MapWrapperView mapView) {
        // A listener that throws stops the loop, so the listeners after it miss the call.
        for (MapViewListener l : listeners) l.onMapTapped(mapView);
    }

    public void onMapUpdated(MapWrapperView mapView, MapMarker marker) {
        for (MapViewListener l : listeners) l.onMapUpdated(mapView, marker);
    }

    public void onMapTouched(MapWrapperView mapView) {
        for (MapViewListener l : listeners) l.onMapTouched(mapView);
    }

    public void onListenerSet(MapWrapperView mapView) {
        for (MapViewListener l : listeners) l.onListenerSet(mapView);
    }
}
