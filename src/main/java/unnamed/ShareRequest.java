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
}
