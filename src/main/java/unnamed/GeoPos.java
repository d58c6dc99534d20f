package unnamed;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

/**
 * A position on the map (osmdroid's GeoPoint), read as latitude() and longitude().
 */
public class GeoPos extends GeoPoint {

    public GeoPos(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GeoPos(IGeoPoint point) {
        super(point.getLatitude(), point.getLongitude());
    }

    public double latitude() {
        return getLatitude();
    }

    public double longitude() {
        return getLongitude();
    }
}
