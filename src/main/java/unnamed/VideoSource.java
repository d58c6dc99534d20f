package unnamed;

/**
 * A video for a video view: its file's address (url) and the id that its position is kept under.
 */
public class VideoSource {

    public static class Builder {

        public String mediaId;
        public String url;

        public MediaItem build() {
            MediaItem.Builder item = new MediaItem.Builder();
            item.id = mediaId;
            item.uri = url;
            return item.build();
        }
    }
}
