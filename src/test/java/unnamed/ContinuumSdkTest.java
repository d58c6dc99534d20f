/*
 * Wires ContinuumSdk as an application would, then checks how its parts share objects. It sets the
 * static application, opens the database with its migration, and fills an InitConfig with a base
 * URL, storage, HTTP client, item component, session and tour file. It then calls init, followed
 * by the builder's build2 with the storage module's database. The checks cover one shared database
 * across the repository, data manager and related-asset repository, a composite of 13 sync
 * listeners feeding the blocking start task, and an item written to the store and read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContinuumSdkTest {

    @Test
    public void initAndBuildJoinTheSdkAndItsStoreWritesAndReadsItems() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.application = app;
        // Opens calvaza.db at schema version 2 with the collection items migration before any SDK
        // setup runs.
        DatabaseHolder.initialize(app, new CollectionItemsMigration(), "calvaza.db", 2);

        InitConfig config = new InitConfig(app);
        config.setBaseUrlProvider(new Provider<String>() {
            @Override
            public String get() {
                return "http://127.0.0.1/";
            }
        });
        config.setStorage(StorageModule.storage());
        config.setHttpClient(new OkHttpClient());
        // An item component with no items: both queries answer an empty list, since no item lookup
        // is checked here.
        config.setComponent(new ItemRepository() {
            @Override
            public Observable<List<AssetReference>> getAllItems() {
                return Observable.just(Collections.<AssetReference>emptyList());
            }

            @Override
            public Observable<List<AssetReference>> getItemsByName(String name) {
                return getAllItems();
            }
        });
        config.setSession(SessionModule.session());
        config.setToursqlFileProvider(new Provider<File>() {
            @Override
            public File get() {
                return new File(app.getFilesDir(), "tour.sql");
            }
        });
        // init comes first and the builder's build2 second; the assertions below read the static
        // fields that both steps fill.
        ContinuumSdk.init(config);
        ContinuumSdk.builder(app).setDatabase(StorageModule.database()).build2();

        assertSame(ContinuumSdk.getRepository(), ContinuumSdk.dataManager.database);
        assertSame(ContinuumSdk.getRepository(), ((RelatedAssetRepository) ContinuumSdk.itemRepo).database);
        // 13 is the number of listeners inside the composite, so registering or removing one sync
        // listener changes this count.
        assertEquals(13, ((CompositeEventListener) ContinuumSdk.syncTasks).listeners.size());
        BlockingStartTask syncService = (BlockingStartTask) ContinuumSdk.syncService;
        assertSame(ContinuumSdk.syncTasks, syncService.sink);
        assertNotNull(syncService.source);

        // The item is written on the database executor and read back through the same store.
        CollectionItemRepository store = ContinuumSdk.database;
        store.replaceCollectionItem("c1", "n1", null).await();
        ((DatabaseExecutor) store.database).executorService.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // Collection c1 reads back the single item written above, with the name n1.
        List<Options> items = store.loadCollections("c1").toBlocking().value();
        assertEquals(1, items.size());
        assertEquals("n1", items.get(0).name);
    }
}
