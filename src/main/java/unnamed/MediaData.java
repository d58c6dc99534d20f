package unnamed;

/**
 * One media of a POI's detail as the media screen reads it (its "id", "url", "title" and
 * "caption").
 */
public class MediaData {

    public final String id;
    public final String url;
    public final String title;
    public final String caption;

    public MediaData(String id, String url, String title, String caption) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.caption = caption;
    }
}
