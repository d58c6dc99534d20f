package unnamed;

/** One point of interest as a tile: its id, title and image. */
public class TileModel {

    public final String id;
    public final String title;
    public final String imageUrl;

    public TileModel(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
