/*
 * Builds and caches the app's network objects as static singletons: HTTP clients, their disk
 * caches, an image loader and download helpers. Each getter creates its object on the first call
 * and returns the same one afterwards. Every client starts from newClientBuilder, so all clients
 * share the same request and network interceptors. The image loader downloads through the default
 * client and the download requester uses the authenticated client. createDownloadBuilder attaches
 * the system client to the update configuration, and loadKioskMetadata wraps a metadata request in
 * a Single.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KioskNetwork {

    public static Cache systemCache;
    public static Cache defaultCache;
    public static OkHttpClient systemClient;
    public static OkHttpClient defaultClient;
    public static OkHttpClient authenticatedClient;
    public static ImageLoader picasso;

    /**
     * Returns a new update configuration on each call. The system client it attaches is built only
     * once, with a 12 MiB cache in the cache dir's system folder, a 20-second connect timeout and
     * a one-minute read timeout.
     */
    public static ContentUpdater.UpdaterConfig createDownloadBuilder() {
        ContentUpdater.UpdaterConfig downloadConfig = new ContentUpdater.UpdaterConfig(AppEnvironment.getAppContext())
                .withUpgradeListener(UpgradeListeners.deletingFilesUpgradeListener(
                        new RegisterBaseToursUpgradeListener(),
                        new ClearOverlayCacheUpgradeListener()
                ))
                .withBaseFolderProvider(new RelativeFromExternalFilesDir())
                .withSettingsUpdate()
                .withToursqlUpdate()
                .withAssetDefinitionUpdate();

        if (systemClient == null) {
            OkHttpClient.Builder builder = newClientBuilder();

            if (systemCache == null) {
                File systemCacheLocation = new File(AppEnvironment.getAppContext().getCacheDir(), "system");
                systemCache = new Cache(systemCacheLocation, 12 * 1024 * 1024L);
            }
            builder.cache(systemCache);
            systemClient = builder
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build();
        }

        return downloadConfig
                .withOkHttpClient(systemClient);
    }

    public static DataStore createDataStore() {
        return new AppDataStore();
    }

    /**
     * Builds the image loader once. It downloads through the default client and registers the
     * map-marker handler as its only extra request handler. The memory cache, stats and dispatcher
     * are each created once and shared.
     */
    public static ImageLoader getPicasso() {
        if (picasso == null) {
            Context context = AppEnvironment.getAppContext();
            // Fails when this is called before the app context is available.
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            Context applicationContext = context.getApplicationContext();
            OkHttpImageDownloader downloader = new OkHttpImageDownloader(getDefaultClient());
            MapMarkerRequestHandler markerHandler = new MapMarkerRequestHandler(AppContext.instance,
                    AppRouter.instance,
                    ContinuumSdk.collectionRepo,
                    ContinuumSdk.itemRepo,
                    new DelegatingSupplier()
            );
            ArrayList<ImageRequestHandler> requestHandlers = new ArrayList<>();
            if (requestHandlers.contains(markerHandler)) {
                throw new IllegalStateException("RequestHandler already registered.");
            }
            requestHandlers.add(markerHandler);
            MemoryCache memoryCache = new MemoryCache(applicationContext);
            ImageExecutorService executorService = new ImageExecutorService();
            ImageLoader.RequestTransformer transformer = ImageLoader.RequestTransformer.DEFAULT;
            ImageStats stats = new ImageStats(memoryCache);
            ImageDispatcher dispatcher = new ImageDispatcher(applicationContext, executorService,
                    ImageLoader.HANDLER, downloader, memoryCache, stats);
            picasso = new ImageLoader(applicationContext, dispatcher, memoryCache, null, transformer,
                    requestHandlers, stats, null, false, false);
        }

        return picasso;
    }

    // Shared client backed by the default cache.
    public static OkHttpClient getDefaultClient() {
        // The default cache is 32 MiB in the cache dir's default folder, so it is kept apart from
        // the system client's 12 MiB cache.
        if (defaultClient == null) {
            OkHttpClient.Builder builder = newClientBuilder();

            if (defaultCache == null) {
                File defaultCacheLocation = new File(AppEnvironment.getAppContext().getCacheDir(), "default");
                defaultCache = new Cache(defaultCacheLocation, 32 * 1024 * 1024L);
            }
            builder.cache(defaultCache);
            defaultClient = builder.build();
        }
        return defaultClient;
    }

    public static Codec<String> createStringDecoder() {
        return new StringDecoder();
    }

    public static Codec<String> createStringEncoder() {
        return new StringEncoder();
    }

    public static OkHttpClient getAuthenticatedClient() {
        // Adds an authenticator on top of the common interceptors. No cache is set on this client.
        if (authenticatedClient == null) {
            authenticatedClient = newClientBuilder()
                    .authenticator(new UpdateAuthenticator())
                    .build();
        }
        return authenticatedClient;
    }

    /**
     * Returns a new builder on each call, so callers can add settings without affecting other
     * clients.
     */
    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new ResponseNetworkInterceptor())
                .addInterceptor(new RequestInterceptor());
    }

    public static DownloadRequester createDownloadRequester() {
        return new OkHttpDownloadRequester(getAuthenticatedClient(), new Converter() {
            @Override
            public Object convert(Object arg) {
                // Maps a URL to a file in the external files dir named after its last path
                // segment, for example .../tours/a.zip becomes a.zip. If the split yields no
                // parts, the whole URL is used as the name.
                final String url = (String) arg;
                final String[] parts = url.split("/");
                return new File(AppEnvironment.getAppContext().getExternalFilesDir(null),
                        parts.length != 0 ? parts[parts.length - 1] : url);
            }
        });
    }

    /**
     * The request runs on the IO scheduler and the result is delivered on the Android main thread.
     */
    public static Single<KioskMetadata> loadKioskMetadata() {
        return Single // defer so the request runs on subscription
                .defer(new DeferredMetadataLoader(new MetadataRequest(getAuthenticatedClient(),
                        "https://updates.example/com.example.app/android/kiosk/metadata.json"
                )))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
