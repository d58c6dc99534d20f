package unnamed;

import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

/**
 * osmdroid's map controller, with the map that it moves.
 */
public class OsmController extends MapController {

    public final MapView mapView;

    public OsmController(MapView mapView) {
        super(mapView);
        this.mapView = mapView;
    }
}
