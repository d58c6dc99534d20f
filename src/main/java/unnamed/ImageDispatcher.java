package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * What the image loader's loads share: the thread pool, the main thread handler, the downloader,
 * the memory cache and the stats.
 */
public class ImageDispatcher {

    public final Context context;
    public final ExecutorService service;
    public final Handler mainThreadHandler;
    public final OkHttpImageDownloader downloader;
    public final MemoryCache cache;
    public final ImageStats stats;

    public ImageDispatcher(Context context, ExecutorService service, Handler mainThreadHandler,
                           OkHttpImageDownloader downloader, MemoryCache cache, ImageStats stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }
}
