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
    }

    private void serveKiosk() throws Exception {
        File root = folder.newFolder("server");
        new File(root, "kiosk").mkdirs();
        server = ContentServer.start(root, 0);
        Files.write(new File(root, "kiosk/metadata.json").toPath(), ("{\"versionCode\": 2, \"versionName\": \"2.0\", "
                + "\"url\": \"" + server.url() + "/kiosk/calvaza-2.0.apk\"}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "kiosk/calvaza-2.0.apk").toPath(), "APK".getBytes(StandardCharsets.UTF_8));
        System.setProperty("calvaza.kiosk.metadataUrl", server.url() + "/kiosk/metadata.json");
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UpdateAvailabilityView open(DefaultKioskActivity activity) throws Exception {
        final UpdateAvailabilityView view = (UpdateAvailabilityView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> view.progressView.getVisibility() == View.GONE);
        return view;
    }

    @Test
    public void metadataReportsANewerBuildAndItsApkDownloads() throws Exception {
        serveKiosk();
        assertNotNull(Kiosk.instance.callbacks);
        assertFalse(Kiosk.instance.lockController.locked);

        DefaultKioskActivity activity = Robolectric.buildActivity(DefaultKioskActivity.class).setup().get();
        UpdateAvailabilityView view = open(activity);
        assertEquals(View.VISIBLE, view.actionButton.getVisibility());
        assertEquals("Install version 2.0", view.actionButton.getText().toString());

        view.actionButton.performClick();
        final Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals("APK".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void unreachableMetadataOffersNoUpdate() throws Exception {
        serveKiosk();
        server.stop();

        UpdateAvailabilityView view = open(Robolectric.buildActivity(DefaultKioskActivity.class).setup().get());
        assertEquals(View.GONE, view.actionButton.getVisibility());
        assertNull(view.downloadUrl);
    }
}
