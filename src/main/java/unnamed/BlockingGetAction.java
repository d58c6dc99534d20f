/*
 * Bundles what one waiting image load needs; BitmapFetcher picks its request handler by the
 * request, caches under key, and passes networkPolicy to the handler's load.
 */
package unnamed;

/**
 * A load whose caller waits for the bitmap.
 */
public class BlockingGetAction {

    public final ImageLoader loader;
    public final Request request;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final Object tag;
    public final String key;

    public BlockingGetAction(ImageLoader loader, Request request, int memoryPolicy, int networkPolicy, Object tag, String key) {
        this.loader = loader;
        this.request = request;
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.tag = tag;
        this.key = key;
    }
}
