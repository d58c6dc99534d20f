package unnamed;

/**
 * A marker's picture: an image file, or the app's default marker drawable when the file is null.
 */
public class MarkerIcon {

    public final String url;
    public final int defaultResId;

    public MarkerIcon(String url, int defaultResId) {
        this.url = url;
        this.defaultResId = defaultResId;
    }
}
