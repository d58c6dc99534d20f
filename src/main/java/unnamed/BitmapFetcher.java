package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Fetches the bitmap of one action: from the memory cache, else through the first request handler
 * that can handle the request; a loaded bitmap is put in the cache.
 */
public class BitmapFetcher {

    public final ImageLoader loader;
    public final ImageDispatcher dispatcher;
    public final MemoryCache cache;
    public final ImageStats stats;
    public final BlockingGetAction action;
    public final ImageRequestHandler requestHandler;

    public BitmapFetcher(ImageLoader loader, ImageDispatcher dispatcher, MemoryCache cache, ImageStats stats,
                         BlockingGetAction action, ImageRequestHandler requestHandler) {
        this.loader = loader;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
        this.action = action;
        this.requestHandler = requestHandler;
    }

    /**
     * Throws when no handler of the loader can handle the request.
     */
    public static BitmapFetcher create(ImageLoader loader, ImageDispatcher dispatcher, MemoryCache cache,
                                       ImageStats stats, BlockingGetAction action) {
        for (ImageRequestHandler handler : loader.requestHandlers) {
            if (handler.canHandle(action.request)) {
                return new BitmapFetcher(loader, dispatcher, cache, stats, action, handler);
            }
        }
        throw new IllegalStateException("Unrecognized type of request: " + action.request.uri);
    }

    public Bitmap fetch() throws IOException {
        Bitmap bitmap = cache.get(action.key);
        if (bitmap != null) {
            stats.dispatchCacheHit();
            return bitmap;
        }
        stats.dispatchCacheMiss();
        ImageLoadResult result = requestHandler.load(action.request, action.networkPolicy);
        bitmap = result.bitmap != null ? result.bitmap : ImageRequestHandler.decode(result.stream);
        cache.set(action.key, bitmap);
        return bitmap;
    }
}
