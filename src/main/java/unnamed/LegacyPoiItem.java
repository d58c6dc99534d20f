package unnamed;

/**
 * A POI as older content gives it: a name and a position.
 */
public class LegacyPoiItem {

    public final String name;
    public final double latitude;
    public final double longitude;

    public LegacyPoiItem(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
