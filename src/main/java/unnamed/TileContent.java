package unnamed;

/**
 * What a tile shows: its POI's title and subtitle (HTML) and its image's URL.
 */
public class TileContent {

    public final String title;
    public final String subtitle;
    public final String imageUrl;

    public TileContent(String title, String subtitle, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }
}
