package unnamed;

/**
 * A media to play: its address (uri) and the id its position is kept under.
 */
public class MediaItem {

    public final String uri;
    public final String id;
    // The media screens' title, HTML caption and pager page.
    public final String title;
    public final String caption;
    public ViewSpec viewSpec;

    public MediaItem(Builder builder) {
        this.uri = builder.uri;
        this.id = builder.id;
        this.title = builder.title;
        this.caption = builder.caption;
        this.viewSpec = builder.viewSpec;
    }

    public static class Builder {

        public String uri;
        public String id;
        public String title;
        public String caption;
        public ViewSpec viewSpec;

        public MediaItem build() {
            return new MediaItem(this);
        }
    }

    // For the pager's video factories: the builder under their name, where url is
    // another name for uri.
    public static class MediaOptionsBuilder extends Builder {

        public String url;

        @Override
        public MediaItem build() {
            if (uri == null) {
                uri = url;
            }
            return super.build();
        }
    }
}
