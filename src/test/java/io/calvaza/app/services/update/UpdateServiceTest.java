/*
 * Checks that UpdateService, given an item id and EXTRA_IS_TOURSET false, downloads that item's
 * files from a content server serving a temp folder. The change source is queried before and after
 * the run. A non-empty list first proves there is something to fetch, and an empty one afterwards
 * proves the files are now held. Server setup and the file check come from TourDetailActivityTest;
 * tearDown stops the server when one was started and resets PoiScreens.
 */
package io.calvaza.app.services.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import contentserver.ContentServer;

import io.calvaza.app.activities.PoiScreens;
import io.calvaza.app.activities.TourDetailActivityTest;

import java.io.File;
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
        // The server is null when serveContent failed before it was assigned.
        if (server != null) {
            TourDetailActivityTest.stopContent(server);
        }
        PoiScreens.reset();
    }

    /** As the tour screen starts it: the service downloads the tour's files from the content server. */
    @Test
    public void startedForATourItDownloadsTheTourFiles() throws Exception {
        File root = folder.newFolder("server");
        server = TourDetailActivityTest.serveContent(root);
        // toBlocking().value() waits for the change source's answer before the test goes on.
        List<FileEntry> files = ContinuumSdk.createChangeSource().fileEntriesByName("tour-village").toBlocking().value();
        assertFalse(files.isEmpty());

        Intent intent = new Intent().putExtra(AbstractUpdateService.EXTRA_IS_TOURSET, false)
                .putExtra(AbstractUpdateService.EXTRA_ITEM_ID, "tour-village");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued on UpdateConfig.DEFAULT after the service's work, and the test
        // relies on it running only once that work is done, within 10 s.
        UpdateConfig.DEFAULT.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // Checked against the server root using the file list fetched before the download.
        TourDetailActivityTest.assertServed(root, files);
        // The service stops itself once the download completes.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The files are held now: the next update has nothing to download.
        assertTrue(ContinuumSdk.createChangeSource().fileEntriesByName("tour-village").toBlocking().value().isEmpty());
    }
}
