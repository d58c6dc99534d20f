package unnamed;

/**
 * What is shared: the link to a piece of content.
 */
public class ShareRequest {

    public final String url;

    public ShareRequest(ShareRequestBuilder builder) {
        this.url = builder.url;
    }

    public static class ShareRequestBuilder {
        public String url;
    }

    // For the notes screen: a note's photo file (null without one) and its text.
    public java.io.File file;
    public String text;

    public ShareRequest(Builder builder) {
        this.url = null;
        this.file = builder.file;
        this.text = builder.text;
    }

    public static class Builder {
        public java.io.File file;
        public String text;
    }
}
