/*
 * Robolectric tests for a tour's detail screen, run against a local content server. setUp copies
 * the built content and writes the tour's files into a temporary folder, then serves it, points
 * the app's manifest URLs at it through system properties and runs the updater once. tearDown
 * stops the server, clears the properties and resets the shared POI screens. Each test opens
 * TourDetailActivity for "tour-village", waits until the presenter's size and the panels show,
 * then drives the download, start, failure or purchase. The static helpers are public so that
 * other tests, such as the splash test, reuse the same server.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import contentserver.ContentServer;

import io.calvaza.app.R;
import io.calvaza.app.services.update.UpdateService;
import io.calvaza.app.views.images.UrlImageView;
import io.calvaza.app.views.group.guides.GuideRecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;
import unnamed.CalvazaUpdater;
import unnamed.CommonUtils;
import unnamed.ContinuumSdk;
import unnamed.Dependencies;
import unnamed.FileEntry;
import unnamed.Guide;

/** A guide opens its tour through the rules; the tour downloads from the content server and starts; a paid tour waits for its purchase. */
@RunWith(RobolectricTestRunner.class)
public class TourDetailActivityTest {

    /**
     * Written to maps/village.png and counted twice in SIZE. Worked numbers: the map is 15 bytes
     * and the stop keys join to 19+15+21+21 = 76 characters, so SIZE is 2*15 + 76 = 106.
     */
    public static final byte[] MAP = "the village map".getBytes(StandardCharsets.UTF_8);
    /** The tour's stops' pictures and tracks as the server holds them, each holding its key (not the APK's files). */
    public static final String[] STOP_FILES = {"images/fountain.png", "images/mill.png", "audio/fountain-en.mp3", "audio/fountain-fr.mp3"};
    /** What the tour's download takes: the map (for its two uses) and the stops' files, each holding its key. */
    public static final long SIZE = 2 * MAP.length + String.join("", STOP_FILES).length();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;
    private File root;

    @Before
    public void setUp() throws Exception {
        root = folder.newFolder("server");
        server = serveContent(root);
        PoiScreens.setUp("");
    }

    @After
    public void tearDown() {
        stopContent(server);
        PoiScreens.reset();
    }

    /**
     * The built content (and the tour's map and stops' files) served from root, the app pointed at
     * it, and the content database fetched from it as the app does on start.
     */
    public static ContentServer serveContent(File root) throws Exception {
        // The map goes under maps/, and each stop file goes at its key's path with the key's UTF-8
        // bytes as its content, so assertServed can compare byte for byte.
        new File(root, "maps").mkdirs();
        Files.write(new File(root, "maps/village.png").toPath(), MAP);
        for (String key : STOP_FILES) {
            new File(root, key).getParentFile().mkdirs();
            Files.write(new File(root, key).toPath(), key.getBytes(StandardCharsets.UTF_8));
        }
        new File(root, "calvaza-ui").mkdirs();
        // The three content files come from the build's target/assets folder. Files.copy with no
        // options fails if the target exists, which a fresh temporary folder avoids.
        for (String name : new String[]{"settings.json", "toursql.sqlite", "assets.json"}) {
            Files.copy(new File("target/assets/calvaza-ui", name).toPath(), new File(root, "calvaza-ui/" + name).toPath());
        }
        ContentServer server = ContentServer.start(root, 0);
        // The manifest URLs are built from server.url(), so whatever address the server took is
        // the one the app uses.
        System.setProperty("calvaza.manifest.baseUrl", server.url() + "/");
        System.setProperty("calvaza.manifest.settingsUrl", server.url() + "/calvaza-ui/settings.json");
        System.setProperty("calvaza.manifest.toursqlUrl", server.url() + "/calvaza-ui/toursql.sqlite");
        System.setProperty("calvaza.manifest.assetsDefinitionUrl", server.url() + "/calvaza-ui/assets.json");
        // toList gathers every emission into one list, so single() returns once the updater
        // completes; an update error fails the set-up instead.
        CalvazaUpdater.getUpdater().toList().toBlocking().single();
        return server;
    }

    public static void stopContent(ContentServer server) {
        server.stop();
        // Clears the same four properties that serveContent set, so no later test reaches a
        // stopped server.
        for (String key : new String[]{"baseUrl", "settingsUrl", "toursqlUrl", "assetsDefinitionUrl"}) {
            System.clearProperty("calvaza.manifest." + key);
        }
    }

    /** Each file holds what the server serves under its asset's key. */
    public static void assertServed(File root, List<FileEntry> files) throws Exception {
        for (FileEntry file : files) {
            // Compares the full bytes the server holds under the asset key with the downloaded
            // file.
            assertArrayEquals(Files.readAllBytes(new File(root, file.asset.key).toPath()), Files.readAllBytes(file.file.toPath()));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep plus 600 ms of idled looper time, so timed fades
        // advance while background work runs; that is about 4 real seconds before the assertion
        // fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean shown(View panel) {
        // A panel counts as shown only at full alpha, so one that is still fading in does not
        // pass.
        return panel.getVisibility() == View.VISIBLE && panel.getAlpha() == 1f;
    }

    private static ActivityController<TourDetailActivity> open(String tourId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailActivity.class)
                .putExtra(PoiScreens.EXTRA + "TOUR_ID", tourId);
        return Robolectric.buildActivity(TourDetailActivity.class, intent).setup();
    }

    /** The tour started from its screen, as the visitor starts it; the screens that it opens are dropped. */
    public static void startTour(String tourId) {
        // Clearing the started activities leaves the caller with an empty queue of started
        // screens.
        open(tourId).get().startButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void aChosenGuideOpensItsTourWithItsTextAndSize() throws Exception {
        Guide.GuideBuilder guide = new Guide.GuideBuilder();
        guide.pid = "tour-village";
        // The recycler view has no attributes and is used only to call selectTour; a guide holding
        // just its pid is enough to start the tour screen.
        new GuideRecyclerView(RuntimeEnvironment.getApplication(), null).selectTour(new Guide(guide));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tour-village", intent.getStringExtra(PoiScreens.EXTRA + "TOUR_ID"));
        assertEquals(TourDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        TourDetailActivity activity = Robolectric.buildActivity(TourDetailActivity.class, intent).setup().get();
        // With SIZE at 106, the subtitle reads "106 B", and the info panel has to be fully faded
        // in.
        waitFor(() -> (SIZE + " B").contentEquals(activity.tourSubtitle.getText()) && shown(activity.infoPanel));
        assertEquals("Village walk", activity.tourTitle.getText().toString());
        assertEquals("From the fountain to the chapel by the mill.", activity.descriptionView.getText().toString());
        // A free tour leaves the side button invisible, not gone.
        assertEquals(View.INVISIBLE, activity.sideButton.getVisibility());
    }

    @Test
    public void aDownloadedTourStartsAndLeavingItAsksTheUpdateService() throws Exception {
        ActivityController<TourDetailActivity> controller = open("tour-village");
        TourDetailActivity activity = controller.get();
        waitFor(() -> activity.presenter.totalSize == SIZE && shown(activity.infoPanel));

        // The tour's file entries as the change source lists them, read after the presenter has
        // sized the tour.
        List<FileEntry> files = ContinuumSdk.createChangeSource().fileEntriesByName("tour-village").toBlocking().value();
        // The map's file, kept for its two uses, and the stops' files.
        assertEquals(2 + STOP_FILES.length, files.size());

        // On this free tour the price button starts the download; the test takes the download
        // button showing as its end.
        activity.findViewById(R.id.price_button).performClick();
        waitFor(() -> shown(activity.downloadButton));
        assertServed(root, files);
        assertTrue(activity.presenter.downloads.isDownloaded("tour-village"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.startButton.performClick();
        // The start button is disabled straight after the click and enabled again on pause, as the
        // checks below show.
        assertFalse(activity.startButton.isEnabled());
        Intent stops = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tour-village", stops.getStringExtra(PoiScreens.EXTRA + "TOUR_ID"));
        assertEquals(PoiListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(stops, 0).activityInfo.name);
        // Cleared so that the next service read is the one that pause starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        controller.pause();
        assertTrue(activity.startButton.isEnabled());
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("tour-village", update.getStringExtra(AbstractUpdateService.EXTRA_ITEM_ID));
        // The update is for a single tour, not a tour set; the true default makes a missing extra
        // fail.
        assertFalse(update.getBooleanExtra(AbstractUpdateService.EXTRA_IS_TOURSET, true));
    }

    /** The stops of a downloaded and started tour show their pictures and play their tracks from the downloaded files. */
    @Test
    public void aDownloadedTourShowsItsStopsPicturesAndTracksFromItsFiles() throws Exception {
        TourDetailActivity activity = open("tour-village").get();
        waitFor(() -> activity.presenter.totalSize == SIZE && shown(activity.infoPanel));
        activity.findViewById(R.id.price_button).performClick();
        waitFor(() -> shown(activity.downloadButton));
        activity.startButton.performClick();

        // Opens the fountain stop through the list and detail helpers of the other tests.
        PoiDetailActivity stop = PoiDetailActivityTest.start(PoiListActivityTest.opened(CommonUtils.selectPoiEvent("poi-fountain")));
        waitFor(() -> PoiDetailActivityTest.picture(stop) != null && stop.bottomView.getCurrentTrack() != null);
        // Downloaded files sit in the asset folder's "global" directory under their bare file
        // names, not their server paths.
        File held = new File(ContinuumSdk.assetFolder.get(), "global");
        assertEquals(Uri.fromFile(new File(held, "fountain.png")).toString(), ((UrlImageView) stop.mediaPager.getChildAt(0)).url);
        // The track played is the "-fr" file of the two fountain tracks.
        assertEquals(Uri.fromFile(new File(held, "fountain-fr.mp3")).toString(), stop.bottomView.getCurrentTrack().uri);
    }

    @Test
    public void aFailedDownloadIsToldAndOffersTheDownloadAgain() throws Exception {
        TourDetailActivity activity = open("tour-village").get();
        waitFor(() -> activity.presenter.totalSize == SIZE && shown(activity.infoPanel));
        // With the map deleted from the server, part of the download fails.
        assertTrue(new File(root, "maps/village.png").delete());

        activity.findViewById(R.id.price_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && shown(activity.infoPanel));
        // The failure toast is in French and names the tour's title.
        assertEquals("Erreur de téléchargement du parcours : Village walk", ShadowToast.getTextOfLatestToast());
        // After the partial failure the tour is not marked as downloaded.
        assertFalse(activity.presenter.downloads.isDownloaded("tour-village"));
    }

    @Test
    public void aPaidTourIsOfferedForSaleUntilItsPurchase() throws Exception {
        // Tags the tour "paid" in the first .sqlite file of the content folder; try-with-resources
        // closes the database before the screen opens.
        File db = PoiScreens.contentFolder().listFiles((dir, name) -> name.endsWith(".sqlite"))[0];
        try (SQLiteDatabase content = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            content.execSQL("UPDATE NODE SET tags = ? WHERE pid = ?", new Object[]{"paid", "tour-village"});
        }
        TourDetailActivity activity = open("tour-village").get();
        // For the paid tour the side button shows and the info panel does not.
        waitFor(() -> activity.tour != null && shown(activity.sideButton));

        // The store's answer names no purchase of this tour: it stays for sale.
        activity.findViewById(R.id.side_button).performClick();
        // The side button shows again and the info panel stays invisible, so the tour is still for
        // sale.
        waitFor(() -> shown(activity.sideButton));
        assertEquals(View.INVISIBLE, activity.infoPanel.getVisibility());

        // Once the billing client reports the tour as bought, the next click reveals the info
        // panel and the tour has a product id.
        Dependencies.billingClient.setPurchased("tour-village");
        activity.findViewById(R.id.side_button).performClick();
        waitFor(() -> shown(activity.infoPanel));
        assertNotNull(activity.tour.productId);
    }
}
