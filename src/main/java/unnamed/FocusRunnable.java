package unnamed;

import org.osmdroid.util.BoundingBox;

import java.util.List;

/**
 * Moves the map to show every given position: centred on one, else zoomed to their box.
 */
public class FocusRunnable implements Runnable {

    public final OsmMapBase mapView;
    public final List<GeoPos> positions;

    public FocusRunnable(OsmMapBase mapView, List<GeoPos> positions) {
        this.mapView = mapView;
        this.positions = positions;
    }

    @Override
    public void run() {
        if (positions.size() == 1) {
            mapView.getController().setCenter(positions.get(0));
        } else if (positions.size() > 1) {
            mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(positions), false);
        }
    }
}
