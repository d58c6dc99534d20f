/*
 * Runs the app's content update against a local ContentServer that serves a copy of the built
 * content, then reads the result through the repositories on ContinuumSdk and through the real
 * screens. Each test copies the built assets into a temporary folder and may edit the settings,
 * the assets definition or the tour database there. It then starts the server and points the three
 * manifest URL system properties at it before updating or opening a screen. tearDown stops the
 * server if one is still set, clears those properties and resets PoiScreens so the next test
 * starts from its own files.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import android.view.View;

import contentserver.ContentServer;

import io.calvaza.app.activities.HomeActivity;
import io.calvaza.app.activities.PoiListActivity;
import io.calvaza.app.activities.PoiScreens;
import io.calvaza.app.activities.SplashActivity;
import io.calvaza.app.activities.SplashActivityTest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The content as CalvazaApplication sets it up: the updater fetches it from the content server
 * stand-in, and the screens' repositories read it from the content database.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

    /**
     * The manifest keys that the app reads from system properties with the calvaza.manifest.
     * prefix; serve sets all three and tearDown clears them.
     */
    private static final String[] KEYS = {"settingsUrl", "toursqlUrl", "assetsDefinitionUrl"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null until serve runs; a test that stops the server itself sets it back to null, which is
     * why tearDown checks before stopping.
     */
    private ContentServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        for (String key : KEYS) {
            System.clearProperty("calvaza.manifest." + key);
        }
        // Robolectric keeps the app's statics between tests; the next onCreate opens its own file.
        PoiScreens.reset();
    }

    /** A copy of the app's bundled content (the build's assets), as the server's folder. */
    private File servedContent() throws IOException {
        File root = folder.newFolder("server");
        // Reads from the build's output folder target/assets, so the assets must be built before
        // these tests run.
        copy(new File("target/assets/calvaza-ui"), new File(root, "calvaza-ui"));
        return root;
    }

    /**
     * Copies a file tree recursively; Files.copy fails if a target file already exists, which the
     * fresh per-test temporary folder rules out.
     */
    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (String name : from.list()) {
                copy(new File(from, name), new File(to, name));
            }
        } else {
            Files.copy(from.toPath(), to.toPath());
        }
    }

    private void serve(File root) throws IOException {
        // Port 0 lets the server pick a free port, and server.url() then gives the base on which
        // the manifest URLs are built.
        server = ContentServer.start(root, 0);
        for (String key : KEYS) {
            // settingsUrl maps to settings.json, toursqlUrl to toursql.sqlite and
            // assetsDefinitionUrl to assets.json, all under calvaza-ui.
            System.setProperty("calvaza.manifest." + key, server.url() + "/calvaza-ui/"
                    + (key.equals("settingsUrl") ? "settings.json" : key.equals("toursqlUrl") ? "toursql.sqlite" : "assets.json"));
        }
    }

    private static void write(File root, String path, String text) throws IOException {
        Files.write(new File(root, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Settings whose home logo is the asset img:logo, and a definition that gives its file and md5. */
    private static void serveLogo(File root, String url, String md5) throws IOException {
        String settings = new String(Files.readAllBytes(new File(root, "calvaza-ui/settings.json").toPath()), StandardCharsets.UTF_8);
        // The replace only takes effect if settings.json holds that exact key and value text,
        // spacing included; otherwise the file is written back unchanged.
        write(root, "calvaza-ui/settings.json", settings.replace("\"template.mobile2.tileset.screen.home.header.trailing.image\": \"logo.png\"",
                "\"template.mobile2.tileset.screen.home.header.trailing.image\": \"wzasset://img:logo\""));
        // A null url writes an empty assets list, so the settings name img:logo while the
        // definition has no entry for it.
        write(root, "calvaza-ui/assets.json", url == null ? "{\"assets\": []}"
                : "{\"assets\": [{\"assetId\": \"img:logo\", \"mainFile\": {\"url\": \"" + url + "\", \"md5\": \"" + md5 + "\"}}]}");
    }

    private static List<LoadStage> update() {
        // Collects every stage the updater emits and blocks until it completes; an error in the
        // update comes out of this call as a RuntimeException, which the failure tests catch.
        return CalvazaUpdater.getUpdater().toList().toBlocking().single();
    }

    private static String title(String pid) {
        // Blocks on the repository's title lookup; for a pid with no node the test below expects
        // an empty string.
        return ContinuumSdk.collectionRepo.getTitle(pid).toBlocking().value();
    }

    private static String message(Throwable error) {
        StringBuilder text = new StringBuilder();
        // Appends each message down the cause chain, one per line, so an assertion can find text
        // that sits in a wrapped cause.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            text.append(cause.getMessage()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void screensReadTheSampleContentThroughTheirQueries() throws Exception {
        serve(servedContent());
        update();

        // The second argument is a LIKE-style pattern on the asset's type and the third a language
        // code; "fr" with "audio/%" selects the French audio file.
        List<AssetReference> images = ContinuumSdk.itemRepo.queryRelatedAssets("poi-fountain", "image/%", "en").toBlocking().value();
        assertEquals(1, images.size());
        assertEquals("img-fountain", images.get(0).id);
        assertEquals("images/fountain-640.png", images.get(0).key);
        assertTrue(images.get(0).tags.contains("image"));
        List<AssetReference> audio = ContinuumSdk.itemRepo.queryRelatedAssets("poi-fountain", "audio/%", "fr").toBlocking().value();
        assertEquals(1, audio.size());
        assertEquals("audio/fountain-fr.mp3", audio.get(0).key);

        assertEquals("The fountain", title("poi-fountain"));
        assertEquals("The old mill", title("poi-mill"));
        assertEquals("", title("poi-absent"));
    }

    /** In a running app, the splash's update: the home and the POI list show the new content. */
    @Test
    public void updateDownloadsTheChangedContentAndTheScreensShowIt() throws Exception {
        File root = servedContent();
        // Adds a node to the served tour database only, so finding "The bridge" later proves the
        // database was downloaded.
        SQLiteDatabase served = SQLiteDatabase.openDatabase(new File(root, "calvaza-ui/toursql.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        served.execSQL("INSERT INTO NODE (pid, type, reference, rte_title) VALUES (?, 'WzNode', '0', ?)", new Object[]{"poi-bridge", "The bridge"});
        served.close();
        byte[] logo = "a new logo".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(root, "calvaza-ui/settings-assets/logo.png").toPath(), logo);
        StringBuilder md5 = new StringBuilder();
        // Hex-encodes the MD5 of the new logo bytes, two lowercase digits per byte, for the
        // definition's md5 field.
        for (byte b : MessageDigest.getInstance("MD5").digest(logo)) {
            md5.append(String.format("%02x", b));
        }
        serveLogo(root, "settings-assets/logo.png", md5.toString());
        String settings = new String(Files.readAllBytes(new File(root, "calvaza-ui/settings.json").toPath()), StandardCharsets.UTF_8);
        // Renames the first home tile, so the home shows "Rooms" only once the downloaded settings
        // are in use.
        write(root, "calvaza-ui/settings.json", settings.replace("\"Points of interest\"", "\"Rooms\""));
        serve(root);
        // Before the update the home still shows the bundled title, which shows that the later
        // "Rooms" comes from the download.
        assertEquals("Points of interest", Robolectric.buildActivity(HomeActivity.class).setup().get().tiles.get(0).title);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash sets mAssetsReady after the update it started.
        SplashActivityTest.await(() -> splash.mAssetsReady);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Rooms", home.tiles.get(0).title);
        // The asset img:logo is stored as the file img-logo in the settings asset folder, and the
        // header image URL is a file URL to it.
        File live = new File(CalvazaUpdater.getSettingsAssetFolderProvider().get(), "img-logo");
        assertEquals(CommonUtils.toFileUrl(live.getAbsolutePath()), home.headerImage.url);
        assertArrayEquals(logo, Files.readAllBytes(live.toPath()));
        assertTrue(new File(CalvazaUpdater.getSettingsAssetFolderProvider().get(), "back.png").exists());
        PoiListActivity list = Robolectric.buildActivity(PoiListActivity.class).setup().get();
        // The list fills asynchronously; its empty view is gone once rows are there.
        SplashActivityTest.await(() -> list.emptyView.getVisibility() == View.GONE);
        assertEquals("The bridge", list.poiListView.getItems().get(0).title);
    }

    @Test
    public void unreachableServerLeavesTheBundledContent() throws Exception {
        serve(servedContent());
        // The manifest properties still point at the stopped server, so every download fails.
        server.stop();
        server = null;

        try {
            update();
            fail("the update went through without a server");
        } catch (RuntimeException e) {
            assertTrue(message(e), message(e).contains("Cannot download"));
        }
        // The failed update leaves no temporary tour database behind, and the bundled content
        // still answers queries.
        assertFalse(ProviderFactory.tempFileProvider(CalvazaUpdater.getToursqlFileProvider()).get().exists());
        assertEquals("The old mill", title("poi-mill"));
    }

    @Test
    public void aMissingAssetFailsTheUpdateAndKeepsTheSettings() throws Exception {
        File root = servedContent();
        // The asset's file is absent from the server, so its download answers HTTP 404; the md5
        // value plays no part.
        serveLogo(root, "settings-assets/absent.png", "0");
        serve(root);
        try {
            update();
            fail("the update went through without the asset's file");
        } catch (RuntimeException e) {
            assertTrue(message(e), message(e).contains("HTTP 404"));
        }
        // The live settings still lack the wzasset reference, so the failed update did not put the
        // new settings in place.
        String settings = new String(Files.readAllBytes(CalvazaUpdater.getSettingsFileProvider().get().toPath()), StandardCharsets.UTF_8);
        assertFalse(settings.contains("wzasset"));

        // Second case: the settings name img:logo but the definition lists no assets, which fails
        // with its own message.
        serveLogo(root, null, null);
        try {
            update();
            fail("the update went through with an asset that the definition lacks");
        } catch (RuntimeException e) {
            assertTrue(message(e), message(e).contains("missing asset from definition: img:logo"));
        }
    }
}
