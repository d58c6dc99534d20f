/*
 * Wires a process-wide object graph for content storage, asset caching and server sync into public
 * static fields, so other classes read shared instances from here. There are two setup paths: init
 * fills the storage and asset side from an InitConfig, while Builder.build2 fills preferences, the
 * authenticated HTTP client, the Retrofit API and the sync listeners. buildAssetProvider and
 * createChangeSource assemble new objects from fields that init sets, so they must run after it.
 * getRepository creates one Database lazily and reuses it while the field stays set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("CommitPrefEdits")
public class ContinuumSdk {

    public static Context appContext;
    public static OkHttpClient defaultClient;
    public static OkHttpClient httpClient;

    public static Provider<File> assetFolder;
    public static Provider<String> baseUrl;
    public static ItemRepository fileResolver;

    public static Provider<File> dbFile;
    public static Database repository;

    public static ExecutorService executor;

    public static ContinuumApi api;

    public static PrefsWrapper store;
    public static StartableTask syncService;
    public static RemoteSource remoteSource;
    public static TokenPresenceCheck settings;
    public static CollectionItemRepository database;
    public static CollectionListener syncTasks;
    public static Serializer assetSerializer;
    public static Serializer dataSerializer;
    public static ContentCollectionRepository collectionRepo;
    public static AssetRepository itemRepo;
    public static DataManager dataManager;
    public static TagRepository tagRepo;
    public static MetadataStore metadataStore;

    /**
     * Creates the Database on the first call from createDataSource and executor, then returns the
     * cached instance. The first call fixes dbFile, assetFolder, executor and dataSerializer
     * inside it, so later changes to those fields do not reach it.
     */
    public static Database getRepository() {
        if (repository == null) {
            repository = new DatabaseProvider(createDataSource(), executor);
        }
        return repository;
    }

    /**
     * Builds a new FileNameResolver on each call, handing it the dbFile and assetFolder providers
     * themselves rather than resolved files.
     */
    public static FileNameResolver createDataSource() {
        return new FileNameResolver(dbFile, assetFolder, new NetworkMonitor(), dataSerializer);
    }

    /**
     * Stacks the asset lookup layers: a DiskCache over a FileCache in the asset folder, a SqlCache
     * built from the base URL with a CacheWriter on top, and a CacheLayer that combines these with
     * metadataStore. CachedAssetProvider then pairs that cache with the bundled-asset reader and
     * the URI converter. It needs appContext, assetFolder, baseUrl, both serializers and
     * metadataStore, all of which init sets.
     */
    public static AssetProvider buildAssetProvider() {

        AssetUriConverter uriConverter = new AssetUriConverter(new UriParser(), Uri.parse("file:///android_asset/"));
        AssetReader assetReader = new AssetReader(appContext.getAssets(), new AssetFileResolver());

        // assetFolder.get() is read only once here, so the FileCache keeps this path even if the
        // provider later returns another folder.
        String assetPath = assetFolder.get().getAbsolutePath();
        FileCache fileCache = new FileCache(assetPath, dataSerializer);
        DiskCache diskCache = new DiskCache(fileCache, new CacheKeyFactory());
        SqlCache sqlCache = new SqlCache(baseUrl.get(), assetSerializer);
        CacheWriter writer = new CacheWriter(assetSerializer, sqlCache);
        CacheLayer cache = new CacheLayer(metadataStore, diskCache, writer, dataSerializer);
        return new CachedAssetProvider(cache, uriConverter, assetReader);
    }

    /**
     * Collects the settings for the sync side. setDatabase must be called before build2, which
     * otherwise throws IllegalStateException.
     */
    public static class Builder {

        public final Context context;
        public Application application;
        public ErrorHandler serializer;
        public String baseUrl;
        public OkHttpClient httpClient;
        public ContinuumDatabaseProvider database;

        public Builder(Application application) {
            // Only the application context is kept, so the SDK holds no reference to a
            // shorter-lived context.
            context = application.getApplicationContext();
            // -Dcontinuum.baseUrl points the sync at another server, such as the stand-in of stubs/server.
            baseUrl = System.getProperty("continuum.baseUrl", "https://beta-api.acme.example/api-staging/");
            // This is a plain client. build2 derives the authenticated client from it with
            // newBuilder, so replacing this field before build2 changes the base configuration.
            httpClient = new OkHttpClient.Builder().build();
            serializer = new ErrorHandler();
            this.application = application;
        }

        public Builder setDatabase(ContinuumDatabaseProvider database) {
            this.database = database;
            return this;
        }

        /**
         * Publishes the sync graph into the static fields in dependency order. Preferences come
         * first, because both interceptors and TokenPresenceCheck use the same PrefsWrapper. Then
         * come the item repository, the API and finally the listeners that need them. A second
         * call replaces each of these published objects.
         */
        public void build2() {
            if (database == null) {
                throw new IllegalStateException("Continuum database executor has not been set!");
            }

            SharedPreferences preferences = context.getSharedPreferences("io.calvaza.android.continuum", Context.MODE_PRIVATE);
            // The Editor is fetched once and shared, so every write made through PrefsWrapper goes
            // through this single Editor.
            store = new PrefsWrapper(preferences, preferences.edit());
            PreferenceStore.instance = store;

            ContinuumSdk.database = new CollectionItemRepository(database,
                    new UuidSupplier(), new CurrentTimeProvider(), new CollectionCursorConverter(), new CountCursorConverter(),
                    new CursorToNodeConverter(),
                    new ContributionCursorConverter());

            // newBuilder keeps the base client's settings and adds the auth and token-refresh
            // interceptors. OkHttp runs application interceptors in the order they were added.
            OkHttpClient httpClient = this.httpClient.newBuilder()
                    .addInterceptor(new AuthInterceptor(store))
                    .addInterceptor(new TokenRefreshInterceptor(store))
                    .build();

            ContinuumSdk.httpClient = httpClient;

            // Retrofit rejects a base URL whose path does not end in a slash, so a
            // continuum.baseUrl override needs the trailing slash.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ContinuumApi.class);

            // This local shadows the static field of the same name. The next line publishes it, so
            // the listeners and the static field refer to one instance.
            ApiIdRepository remoteSource = new ApiIdRepository(database, new CursorStringConverter());

            ContinuumSdk.remoteSource = remoteSource;

            ContinuumSdk.settings = new TokenPresenceCheck(store);

            CollectionItemRepository itemRepository = ContinuumSdk.database;
            // All thirteen listeners receive the same ApiIdRepository. The first ten also take the
            // item repository, and the last six take the Retrofit api. CompositeEventListener
            // receives them as one list in this order.
            CompositeEventListener syncTasks = new CompositeEventListener(Arrays.asList(
                    new CollectionSyncTask(itemRepository, remoteSource),
                    new ItemSyncTask(itemRepository, remoteSource),
                    new TagSyncTask(itemRepository, remoteSource),
                    new EntryUpdater(itemRepository, remoteSource),
                    new MediaSyncTask(itemRepository, remoteSource),
                    new ThumbSyncTask(itemRepository, remoteSource),
                    new LinkSyncTask(itemRepository, remoteSource),
                    new RemoteCollectionTask(api, itemRepository, remoteSource),
                    new CollectionSyncer(api, itemRepository, remoteSource),
                    new PendingFileUploader(api, itemRepository, remoteSource),
                    new ContributionIndexer(api, remoteSource),
                    new ContributionSyncer(api, remoteSource),
                    new RemoteLinkTask(api, remoteSource)
            ));
            ContinuumSdk.syncTasks = syncTasks;

            // The sync service gets the API, the combined listeners and the ErrorHandler held in
            // the serializer field.
            ContinuumSdk.syncService = new BlockingStartTask(api, syncTasks, serializer);

            // With an Application, an ActivityTracker is registered for activity lifecycle
            // callbacks; without one, only a warning is logged.
            if (application != null) {
                application.registerActivityLifecycleCallbacks(new ActivityTracker());
            } else {
                Log.w("AcmeContinuum", "Caution: Application is not parametrized. You need to handle by yourself the ContinuumSyncService to ensure everything is kept in sync...");
            }
        }

    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    /**
     * Throws an unchecked RuntimeException carrying message when object is null, and does nothing
     * otherwise.
     */
    public static void checkNotNull(Object object, String message) {
        if(object == null) throw new RuntimeException(message);
    }

    /**
     * Throws RuntimeException if dbFile, assetFolder, baseUrl or fileResolver is null.
     */
    public static void init(InitConfig config) {

        // appContext is not among the checked values, yet it is dereferenced below, so callers
        // must set it too.
        checkNotNull(config.dbFile, "toursql file should be defined.");
        checkNotNull(config.assetFolder, "Asset folder should be defined.");
        checkNotNull(config.baseUrl, "Base url should be defined.");
        checkNotNull(config.fileResolver, "Relative asset resolver should be defined.");
        System.out.println("ACME CORE : Init acme DB manager v2.3MARS");

        appContext = config.appContext;
        defaultClient = config.defaultClient;
        dbFile = config.dbFile;
        assetFolder = config.assetFolder;
        baseUrl = config.baseUrl;
        fileResolver = config.fileResolver;
        executor = config.executor;
        SharedPreferences prefs = appContext.getSharedPreferences("asset-metadata", Context.MODE_PRIVATE);
        metadataStore = new MetadataStoreImpl(prefs, prefs.edit());
        assetSerializer = new Serializer(new ResponseAdapter());
        // Both serializers must be assigned before getRepository below, because its first call
        // passes dataSerializer into the data source it caches.
        dataSerializer = new Serializer(new RequestAdapter());
        // All four stores take the same cached Database from getRepository, so they read and write
        // one store.
        dataManager = new DataManager(getRepository(), new CursorToStringList(),
                new IdGenerator(), new TimestampProvider(), new ChangeParser(), new ChangeWriter(),
                new MapRowConverter(), new NodeCursorConverter(), new JsonConverter(),
                new PersonCursorConverter(), new DurationConverter(), new BookCursorConverter());
        collectionRepo = new CollectionStore(getRepository(), new CursorToStringList(),
                new Validator(), new NodeCursorConverter(), new MapRowConverter(), new Throttle(), new CursorListConverter<>(new TimestampCursorConverter()));
        itemRepo = new RelatedAssetRepository(getRepository(), new TimestampProvider());
        tagRepo = new TagRepository(getRepository(), new JsonConverter(),
                new PersonCursorConverter(), new DurationConverter(), new BookCursorConverter(), new TagStore());
    }

    /**
     * Builds two CompositeMapRepository loaders that share one SyncCursor, DataManager,
     * metadataStore and dataSerializer. The first uses fileResolver directly with
     * ImageScope.GLOBAL; the second wraps fileResolver in a TagFilter with ImageScope.MAP. Each
     * loader gets its own FileNameResolver, and CompositeChangeSource receives both in that order.
     * init must have run first.
     */
    public static ChangeSource createChangeSource() {
        SyncCursor syncCursor = new SyncCursor(baseUrl.get(), defaultClient, dataSerializer);

        CompositeMapRepository compositeLoader = new CompositeMapRepository(createDataSource(), syncCursor, dataManager, fileResolver, metadataStore, dataSerializer, ImageScope.GLOBAL);

        TagResolver tagResolver = new TagResolver(getRepository(), new Throttle());
        TagFilter tagFilter = new TagFilter(fileResolver, tagResolver);
        CompositeMapRepository defaultLoader = new CompositeMapRepository(createDataSource(), syncCursor, dataManager, tagFilter, metadataStore, dataSerializer, ImageScope.MAP);
        return new CompositeChangeSource(Arrays.asList(compositeLoader, defaultLoader));
    }

}
