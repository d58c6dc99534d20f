package unnamed;

import android.net.Uri;

/**
 * Builds one image request for an ImageLoader.
 */
public class RequestCreator {

    public final ImageLoader imageLoader;
    public final Request.Builder data;
    /**
     * Set when the size is to be taken from the target view, which only an asynchronous load has.
     */
    public boolean deferred;

    public RequestCreator(ImageLoader imageLoader, Uri uri, int resourceId) {
        this.imageLoader = imageLoader;
        this.data = new Request.Builder(uri, resourceId);
    }

    /**
     * The request as the loader's transformer gives it, stamped with its start time.
     */
    public Request createRequest(long started) {
        Request request = data.build();
        request.started = started;
        Request transformed = imageLoader.requestTransformer.transformRequest(request);
        if (transformed == null) {
            throw new IllegalStateException("Request transformer returned null for " + request.uri);
        }
        transformed.started = started;
        return transformed;
    }
}
