package unnamed;

/**
 * One page of a media pager: what it shows (type) and where its file is (url, uri).
 */
public class ViewSpec {

    public final String id;
    public final String url;
    public final String uri;
    public final String title;
    public final ViewType type;

    public ViewSpec(Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.uri = builder.uri;
        this.title = builder.title;
        this.type = builder.type;
    }

    public static class Builder {

        public String id;
        public String url;
        public String uri;
        public String title;
        public ViewType type;

        public ViewSpec build() {
            return new ViewSpec(this);
        }
    }
}
