package unnamed;

import android.view.ViewGroup;

/**
 * The user's position on a map view.
 */
public class LocationOverlay extends LocationOverlayBase {

    public LocationOverlay(ViewGroup mapView) {
        super(mapView);
    }
}
