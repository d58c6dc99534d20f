package unnamed;

/**
 * A POI at its position on one map.
 */
public class PoiMapItem {

    public final PoiItem poi;
    public final String map;
    public final double latitude;
    public final double longitude;

    public PoiMapItem(PoiItem poi, String map, double latitude, double longitude) {
        this.poi = poi;
        this.map = map;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
