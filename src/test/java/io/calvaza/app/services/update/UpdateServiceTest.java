package io.calvaza.app.services.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import contentserver.ContentServer;

import io.calvaza.app.activities.PoiScreens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;
import unnamed.CalvazaUpdater;
import unnamed.ContinuumSdk;
import unnamed.FileEntry;
import unnamed.UpdateConfig;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ContentServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        for (String key : new String[]{"baseUrl", "settingsUrl", "toursqlUrl", "assetsDefinitionUrl"}) {
            System.clearProperty("calvaza.manifest." + key);
        }
        PoiScreens.reset();
    }

    /** As the tour screen starts it: the service downloads the tour's files from the content server. */
    @Test
    public void startedForATourItDownloadsTheTourFiles() throws Exception {
        File root = folder.newFolder("server");
        byte[] map = "the village map".getBytes(StandardCharsets.UTF_8);
        new File(root, "maps").mkdirs();
        Files.write(new File(root, "maps/village.png").toPath(), map);
        new File(root, "calvaza-ui").mkdirs();
        for (String name : new String[]{"settings.json", "toursql.sqlite", "assets.json"}) {
            Files.copy(new File("target/assets/calvaza-ui", name).toPath(), new File(root, "calvaza-ui/" + name).toPath());
        }
        server = ContentServer.start(root, 0);
        System.setProperty("calvaza.manifest.baseUrl", server.url() + "/");
        System.setProperty("calvaza.manifest.settingsUrl", server.url() + "/calvaza-ui/settings.json");
        System.setProperty("calvaza.manifest.toursqlUrl", server.url() + "/calvaza-ui/toursql.sqlite");
        System.setProperty("calvaza.manifest.assetsDefinitionUrl", server.url() + "/calvaza-ui/assets.json");
        // The content database first, as the app fetches it on start.
        CalvazaUpdater.getUpdater().toList().toBlocking().single();
        List<FileEntry> files = ContinuumSdk.createChangeSource().fileEntriesByName("tour-village").toBlocking().value();
        assertFalse(files.isEmpty());

        Intent intent = new Intent().putExtra(AbstractUpdateService.EXTRA_IS_TOURSET, false)
                .putExtra(AbstractUpdateService.EXTRA_ITEM_ID, "tour-village");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        CountDownLatch done = new CountDownLatch(1);
        UpdateConfig.DEFAULT.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        for (FileEntry file : files) {
            assertArrayEquals(map, Files.readAllBytes(file.file.toPath()));
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The files are held now: the next update has nothing to download.
        assertTrue(ContinuumSdk.createChangeSource().fileEntriesByName("tour-village").toBlocking().value().isEmpty());
    }
}
