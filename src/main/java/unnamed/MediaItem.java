package unnamed;

/**
 * A media to play: its address (uri) and the id its position is kept under.
 */
public class MediaItem {

    public final String uri;
    public final String id;

    public MediaItem(Builder builder) {
        this.uri = builder.uri;
        this.id = builder.id;
    }

    public static class Builder {

        public String uri;
        public String id;

        public MediaItem build() {
            return new MediaItem(this);
        }
    }
}
