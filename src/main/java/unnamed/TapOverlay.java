package unnamed;

import android.view.MotionEvent;

import io.calvaza.android.map.views.osm.AbsOsmMapView;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Tells the map's listener of a tap on the map that no marker took.
 */
public class TapOverlay extends Overlay {

    public final AbsOsmMapView map;

    public TapOverlay(AbsOsmMapView map) {
        this.map = map;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        map.mapListener.onMapTapped(map.mapWrapper);
        return true;
    }
}
