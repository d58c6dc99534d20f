package unnamed;

/**
 * A POI's marker on a map: its id, its position and its icons.
 */
public class MapMarker {

    public final String id;
    public final double latitude;
    public final double longitude;
    public final MarkerIcon normalIcon;
    public final MarkerIcon focusedIcon;

    public MapMarker(String id, double latitude, double longitude, MarkerIcon normalIcon, MarkerIcon focusedIcon) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.normalIcon = normalIcon;
        this.focusedIcon = focusedIcon;
    }
}
