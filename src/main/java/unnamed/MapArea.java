package unnamed;

import org.osmdroid.util.BoundingBox;

/**
 * The area of a map that a KML layer is built for.
 */
public class MapArea extends BoundingBox {

    public MapArea(double north, double east, double south, double west) {
        super(north, east, south, west);
    }
}
