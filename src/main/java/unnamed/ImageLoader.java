/*
 * Builds its handler list once, in the constructor, and keeps the dispatcher, cache, stats and
 * flags for the loads it starts. load(url) only wraps the URL in a new ImageRequest. The built-in
 * handlers claim a request by its URI scheme, decode what they read into a bitmap, and report
 * whether it came from disk or the network. getInstance hands out the app's shared loader from
 * KioskNetwork.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Loads images through its request handlers: the app's own handlers first, then the built-in ones
 * for file:// URIs (those under /android_asset/ from the app's assets) and for http(s) URLs
 * (through the dispatcher's downloader). Loaded bitmaps are kept in the memory cache under the
 * request's key.
 */
public class ImageLoader {

    /**
     * Handler of the Android main thread.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Context context;
    public final ImageDispatcher dispatcher;
    public final MemoryCache cache;
    public final Listener listener;
    public final RequestTransformer requestTransformer;
    public final List<ImageRequestHandler> requestHandlers;
    public final ImageStats stats;
    public final Bitmap.Config defaultBitmapConfig;
    public final boolean indicatorsEnabled;
    public final boolean loggingEnabled;

    public ImageLoader(Context context, ImageDispatcher dispatcher, MemoryCache cache, Listener listener,
                       RequestTransformer requestTransformer, List<ImageRequestHandler> extraRequestHandlers,
                       ImageStats stats, Bitmap.Config defaultBitmapConfig, boolean indicatorsEnabled,
                       boolean loggingEnabled) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.listener = listener;
        this.requestTransformer = requestTransformer;
        this.stats = stats;
        this.defaultBitmapConfig = defaultBitmapConfig;
        this.indicatorsEnabled = indicatorsEnabled;
        this.loggingEnabled = loggingEnabled;
        // A fresh list, so the caller's list is left unchanged. A null list just leaves the two
        // built-in handlers.
        List<ImageRequestHandler> handlers = new ArrayList<>();
        if (extraRequestHandlers != null) {
            handlers.addAll(extraRequestHandlers);
        }
        handlers.add(new FileRequestHandler());
        // Uses the same downloader that the dispatcher holds.
        handlers.add(new NetworkRequestHandler(dispatcher.downloader));
        this.requestHandlers = handlers;
    }

    /**
     * Where a bitmap came from.
     */
    public enum Source {
        /**
         * Both the file handler and the network handler's cache hits report DISK, and the other
         * network loads report NETWORK.
         */
        MEMORY, DISK, NETWORK
    }

    /**
     * The order in which queued loads run.
     */
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    /**
     * Told when an image fails to load.
     */
    public interface Listener {
        void onImageLoadFailed(ImageLoader loader, Uri uri, Exception exception);
    }

    /**
     * Changes each request before it is run.
     */
    public interface RequestTransformer {

        /**
         * Hands back the same request, unchanged.
         */
        RequestTransformer DEFAULT = new RequestTransformer() {
            @Override
            public Request transformRequest(Request request) {
                return request;
            }
        };

        Request transformRequest(Request request);
    }

    /**
     * Not static, because it opens assets through the loader's context.
     */
    class FileRequestHandler extends ImageRequestHandler {

        @Override
        public boolean canHandle(Request request) {
            // A request with no URI is never claimed.
            return request.uri != null && "file".equals(request.uri.getScheme());
        }

        @Override
        public ImageLoadResult load(Request request, int networkPolicy) throws IOException {
            String path = request.uri.getPath();
            // "/android_asset/img/a.png" opens "img/a.png" from the assets, and any other path is
            // read from the file system. try-with-resources closes the stream once decoding is
            // done.
            try (InputStream in = path.startsWith("/android_asset/")
                    ? context.getAssets().open(path.substring("/android_asset/".length())) : new FileInputStream(path)) {
                return new ImageLoadResult(decode(in), null, Source.DISK, 0);
            }
        }
    }

    /**
     * Static, because it needs only the downloader.
     */
    static class NetworkRequestHandler extends ImageRequestHandler {

        public final OkHttpImageDownloader downloader;

        NetworkRequestHandler(OkHttpImageDownloader downloader) {
            this.downloader = downloader;
        }

        @Override
        public boolean canHandle(Request request) {
            // A null URI gives a null scheme, which matches neither name.
            String scheme = request.uri == null ? null : request.uri.getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        }

        @Override
        public ImageLoadResult load(Request request, int networkPolicy) throws IOException {
            // try-with-resources closes the OkHttp response, so the body must be decoded inside
            // this block.
            try (Response response = downloader.load(new okhttp3.Request.Builder().url(request.uri.toString()).build())) {
                // A non-2xx reply becomes an IOException naming the code and the URI, for example
                // "HTTP 404 for " followed by the URI.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.uri);
                }
                // OkHttp's cacheResponse is non-null when its disk cache took part in the reply,
                // and that case is reported as DISK.
                Source loadedFrom = response.cacheResponse() == null ? Source.NETWORK
                        : Source.DISK;
                return new ImageLoadResult(decode(response.body().byteStream()), null, loadedFrom, 0);
            }
        }
    }

    // The app's one loader, for callers that load images outside a view (notification art).
    public static ImageLoader getInstance() {
        // Delegates to KioskNetwork, which holds the shared instance.
        return KioskNetwork.getPicasso();
    }

    /**
     * Each call makes a new request bound to this loader.
     */
    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    // For ImageSource: a decoding that failed.
    public static class DecodeException extends Exception {
        /**
         * Keeps the underlying failure as its cause.
         */
        public DecodeException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
