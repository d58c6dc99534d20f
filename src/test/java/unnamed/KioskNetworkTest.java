/*
 * Tests the kiosk update screen against a local ContentServer that serves a metadata JSON file and
 * an APK file. serveKiosk writes both under kiosk/ with a chosen versionCode and points the
 * calvaza.kiosk.metadataUrl property at the metadata. Each test opens DefaultKioskActivity, waits
 * for its progress view to hide, and checks whether the action button offers the build. tearDown
 * stops the server without a null check, clears the property and resets PoiScreens, so every test
 * must call serveKiosk first.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import contentserver.ContentServer;

import io.calvaza.android.kiosk.activities.DefaultKioskActivity;
import io.calvaza.android.kiosk.views.UpdateAvailabilityView;
import io.calvaza.app.R;
import io.calvaza.app.activities.HomeActivity;
import io.calvaza.app.activities.MenuNavigationTest;
import io.calvaza.app.activities.PoiScreens;
import io.calvaza.app.views.menu.CalvazaMenuView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The kiosk as CalvazaApplication sets it up: its own activity checks the kiosk metadata against
 * the update server (the content server stand-in here) and downloads a newer build.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskNetworkTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("calvaza.kiosk.metadataUrl");
        PoiScreens.reset();
    }

    /**
     * The server starts before the metadata is written because the APK's URL in it is built from
     * server.url(); versionCode is the only value that differs between tests.
     */
    private void serveKiosk(int versionCode) throws Exception {
        File root = folder.newFolder("server");
        new File(root, "kiosk").mkdirs();
        server = ContentServer.start(root, 0);
        Files.write(new File(root, "kiosk/metadata.json").toPath(), ("{\"versionCode\": " + versionCode + ", \"versionName\": \"2.0\", "
                + "\"url\": \"" + server.url() + "/kiosk/calvaza-2.0.apk\"}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "kiosk/calvaza-2.0.apk").toPath(), "APK".getBytes(StandardCharsets.UTF_8));
        System.setProperty("calvaza.kiosk.metadataUrl", server.url() + "/kiosk/metadata.json");
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // turn so results posted from background threads reach the views. On timeout it returns
        // without error and leaves the next assertion to fail.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UpdateAvailabilityView open(DefaultKioskActivity activity) throws Exception {
        // The kiosk view is the first child of the activity's content frame.
        final UpdateAvailabilityView view = (UpdateAvailabilityView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The progress view hides once the metadata check ends, whether or not a build is offered.
        await(() -> view.progressView.getVisibility() == View.GONE);
        return view;
    }

    /** The menu's entry opens the kiosk's screen, which offers the newer build and downloads it. */
    @Test
    public void menuOpensTheKioskWhichOffersANewerBuildAndItsApkDownloads() throws Exception {
        serveKiosk(2);
        // The kiosk singleton already has callbacks and an unlocked lock controller, both set at
        // application start.
        assertNotNull(Kiosk.instance.callbacks);
        assertFalse(Kiosk.instance.lockController.locked);
        PoiScreens.setUp("");
        CalvazaMenuView menu = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.menu_view);
        // Clicks the menu entry whose key is the kiosk update link; the started intent is then
        // resolved through the package manager, so the test checks which activity the manifest
        // maps it to.
        MenuNavigationTest.clickEntry(menu, menu.entryKeys.indexOf("calvaza://local/kiosk:update"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultKioskActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        DefaultKioskActivity activity = Robolectric.buildActivity(DefaultKioskActivity.class, opened).setup().get();
        UpdateAvailabilityView view = open(activity);
        assertEquals(View.VISIBLE, view.actionButton.getVisibility());
        // The label comes from the metadata's versionName, 2.0.
        assertEquals("Install version 2.0", view.actionButton.getText().toString());

        view.actionButton.performClick();
        final Intent[] install = new Intent[1];
        // The install intent appears once the APK download finishes; the one-element array lets
        // the lambda keep the intent it found.
        await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The intent's data points to a file holding the served APK bytes, so the file was
        // actually downloaded.
        assertArrayEquals("APK".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void unreachableMetadataOffersNoUpdate() throws Exception {
        serveKiosk(2);
        // The metadata URL stays set but nothing answers it.
        server.stop();

        UpdateAvailabilityView view = open(Robolectric.buildActivity(DefaultKioskActivity.class).setup().get());
        assertEquals(View.GONE, view.actionButton.getVisibility());
        // When the metadata cannot be read, no download URL is kept.
        assertNull(view.downloadUrl);
    }

    /** The installed build (the manifest's versionCode) is not offered again. */
    @Test
    public void theInstalledBuildIsNotOffered() throws Exception {
        // With versionCode 1 the served build is not newer than the installed one.
        serveKiosk(1);

        UpdateAvailabilityView view = open(Robolectric.buildActivity(DefaultKioskActivity.class).setup().get());
        assertEquals(View.GONE, view.actionButton.getVisibility());
    }
}
