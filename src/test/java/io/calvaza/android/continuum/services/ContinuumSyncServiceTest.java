/*
 * Robolectric tests of the sync service against a local HTTP test server started once for the
 * class, whose address reaches the SDK through the continuum.baseUrl system property. Each test
 * seeds the shared SDK state (stored token, local collections, contribution rows) and then calls
 * sync(), which runs the service's onHandleIntent directly on the test thread. Assertions read the
 * server's stored collections and files and the SDK's mapping between local and remote ids. The
 * server and SDK state are static and shared, so one test clears the server's collections and
 * another picks collections by tag.
 */
package io.calvaza.android.continuum.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import io.calvaza.app.activities.AddNoteActivity;
import io.calvaza.app.activities.AddNoteActivityTest;
import io.calvaza.app.activities.NotesActivity;
import io.calvaza.stubs.ContinuumServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import unnamed.CollectionItemRepository;
import unnamed.ApiIdRepository;
import unnamed.ContinuumSdk;
import unnamed.DatabaseExecutor;
import unnamed.DatabaseHolder;
import unnamed.FileWrite;
import unnamed.InsertCollectionQuery;
import unnamed.Item;
import unnamed.ObjectEntry;
import unnamed.ObjectsContainer;
import unnamed.PoiOverflowDialog;
import unnamed.StorageModule;

/** The app starts the sync when an activity comes up; the Continuum stand-in is its server. */
@RunWith(RobolectricTestRunner.class)
public class ContinuumSyncServiceTest {

    static ContinuumServer server;
    static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is given "t0k" as its token; the refresh test expects exactly this value to
        // be stored after a refresh.
        server = new ContinuumServer("t0k");
        // Port 0 lets the system pick a free port; start returns the base URL the SDK is then
        // pointed at.
        url = server.start(0);
        System.setProperty("continuum.baseUrl", url);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is cleared so later test classes do not see this server's address.
        System.clearProperty("continuum.baseUrl");
    }

    @Test
    public void syncUploadsLocalChangesAndBringsRemoteOnes() throws Exception {
        // A stored token lets the sync run; without one nothing is uploaded, as
        // withoutATokenNothingIsSynced checks.
        ContinuumSdk.store.editor.putString("token", "t0k").apply();
        Item tour = new Item();
        tour.title = "Tour";
        tour.tag = "tour";
        // The tour collection is created directly on the server, giving the sync a remote
        // collection to bring down; toBlocking().value() waits for the single result.
        String tourApiId = ContinuumSdk.api.createCollection(tour).toBlocking().value().id;
        ObjectsContainer.Builder objects = new ObjectsContainer.Builder();
        objects.name = tourApiId;
        objects.objects = Collections.singletonList(new ObjectEntry("node-3", 5L));
        ContinuumSdk.api.createObjects(new ObjectsContainer(objects, null)).toBlocking().value();
        String localId = localCollection("Favourites");
        // A local item, node-7, in a local collection; after the sync the server must hold it
        // under the uploaded collection.
        ContinuumSdk.database.replaceCollectionItem(localId, "node-7", null);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ContentValues file = new ContentValues();
        file.put("contribution_id", "c1");
        file.put("collection_id", localId);
        file.put("local_path", photo.getPath());
        file.put("mime_type", "image/jpeg");
        // The contribution row goes straight into its table and points at the photo by local path,
        // so the sync must read and upload those bytes.
        DatabaseHolder.database.insert("continuum_collection_contributions", null, file);

        sync();

        // The remote source is cast to ApiIdRepository to read the local-to-remote id mapping
        // recorded during the sync.
        ApiIdRepository ids = (ApiIdRepository) ContinuumSdk.remoteSource;
        JsonObject uploaded = server.collections.get(ids.getApiIdByCollectionId(localId));
        assertEquals("Favourites", uploaded.get("title").getAsString());
        JsonObject node = uploaded.getAsJsonArray("objects").get(0).getAsJsonObject();
        assertEquals("node-7", node.get("name").getAsString());
        // The item's id on the server must equal the id mapped for the local collection and
        // node-7.
        assertEquals(node.get("id").getAsString(), ids.getItemApiId(localId, "node-7"));
        String fileId = ids.getApiIdByContributionId("c1");
        assertEquals(fileId, uploaded.getAsJsonArray("contributions").get(0).getAsJsonObject().get("id").getAsString());
        // The server must hold exactly the three written bytes under the contribution's mapped
        // remote id.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(fileId));

        // The reverse mapping: the tour's remote id must map to a local collection id, whose
        // loaded collections start with node-3.
        String tourId = ids.getCollectionId(tourApiId);
        assertNotNull(tourId);
        assertEquals("node-3", ContinuumSdk.database.loadCollections(tourId).toBlocking().value().get(0).name);
    }

    /** Two notes and a bookmark, as the screens save them, synced twice: the server holds them and the notes stay. */
    @Test
    public void notesAndBookmarksReachTheServerAndStayListed() throws Exception {
        // Cleared so collections left by other tests cannot take a tag in the lookup below.
        server.collections.clear();
        ContinuumSdk.store.editor.putString("token", "t0k").apply();
        // IO work then runs at once on the calling thread, so the screens' saves finish before the
        // sync; the finally block resets the hooks for other tests.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            for (String text : new String[]{"Lovely fresco", "Second"}) {
                File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), text + ".jpg");
                Files.write(photo.toPath(), new byte[]{1});
                AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
                // The result with request code 14 carries the photo's file URI into the activity
                // before the note is saved.
                note.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
                AddNoteActivityTest.save(note, text);
            }
            PoiOverflowDialog.bookmark("poi-fountain");

            sync();
            // A second sync runs over data that was already sent; afterwards the notes must still
            // be in save order and the notes screen must still list two.
            sync();

            Map<String, JsonObject> byTag = new HashMap<>();
            for (JsonObject collection : server.collections.values()) {
                // Collections without a tag are skipped; a later collection with the same tag
                // would replace an earlier one in the map.
                if (collection.has("tag")) byTag.put(collection.get("tag").getAsString(), collection);
            }
            JsonArray notes = byTag.get("notes").getAsJsonArray("contributions");
            assertEquals("Lovely fresco", notes.get(0).getAsJsonObject().get("name").getAsString());
            assertEquals("Second", notes.get(1).getAsJsonObject().get("name").getAsString());
            assertEquals("poi-fountain", byTag.get("bookmarks").getAsJsonArray("objects").get(0).getAsJsonObject().get("name").getAsString());
            assertEquals(2, Robolectric.buildActivity(NotesActivity.class).setup().get().notes.size());
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** A refused token is refreshed with the refresh token, and the sync goes on with the new one. */
    @Test
    public void aRefusedTokenIsRefreshedAndTheSyncGoesOn() {
        // A stale token with refresh token r1: after the sync the local collection must have a
        // remote id, the token must be "t0k" and r1 must be kept.
        ContinuumSdk.store.editor.putString("token", "stale").putString("refresh-token", "r1").apply();
        String localId = localCollection("Notes");

        sync();

        assertNotNull(((ApiIdRepository) ContinuumSdk.remoteSource).getApiIdByCollectionId(localId));
        assertEquals("t0k", ContinuumSdk.store.preferences.getString("token", null));
        assertEquals("r1", ContinuumSdk.store.preferences.getString("refresh-token", null));
    }

    @Test
    public void withoutATokenNothingIsSynced() {
        String localId = localCollection("Notes");

        sync();

        // With no token, the local collection must be left without a remote id.
        assertNull(((ApiIdRepository) ContinuumSdk.remoteSource).getApiIdByCollectionId(localId));
    }

    @Test
    public void aServerErrorEndsTheSyncAndChangesNothing() throws Exception {
        // A second server on the loopback address and a free port answers every request with
        // status 500; a length of -1 sends no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("continuum.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            // The SDK is built again after the property changes, so its requests go to the failing
            // server.
            ContinuumSdk.builder(RuntimeEnvironment.getApplication()).setDatabase(StorageModule.database()).build2();
            ContinuumSdk.store.editor.putString("token", "t0k").apply();
            String localId = localCollection("Notes");
            try {
                sync();
                // sync must pass the HttpException up; fail() catches a sync that returns
                // normally.
                fail();
            } catch (HttpException e) {
                assertEquals(500, e.code());
            }
            // The failed sync must not record a remote id for the local collection.
            assertNull(((ApiIdRepository) ContinuumSdk.remoteSource).getApiIdByCollectionId(localId));
        } finally {
            // The class-level server's URL is restored rather than cleared, since later tests
            // still use it.
            System.setProperty("continuum.baseUrl", url);
            failing.stop(0);
        }
    }

    private static String localCollection(String title) {
        CollectionItemRepository store = ContinuumSdk.database;
        Item params = new Item();
        params.title = title;
        // The insert runs through the database executor and returns the mapped rows; the first
        // row's id is the new local collection id.
        return ((DatabaseExecutor) store.database).query(new InsertCollectionQuery(new FileWrite(store, params)), store.itemsMapper).get(0).id;
    }

    /** An activity starts, as the app's first one does; the service then handles the intent it was sent. */
    private static void sync() {
        Robolectric.buildActivity(Activity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is created and onHandleIntent called directly, so the sync runs on the test
        // thread; the flush that follows completes pending database writes before the assertions.
        Robolectric.buildService(ContinuumSyncService.class, intent).create().get().onHandleIntent(intent);
        ((DatabaseExecutor) ContinuumSdk.database.database).flush();
    }
}
