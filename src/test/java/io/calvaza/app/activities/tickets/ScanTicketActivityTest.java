/*
 * Checks the ticket scan screen end to end. A code is handed to the camera view's result listener
 * and looked up at a local apps API server. On a match, the ticket is written under the storage
 * root's "booking" folder and named by its qrcode, and the my-tickets screen then lists it. setUp
 * serves one transaction "S9" and tearDown stops the server. The scan helper checks the progress
 * view straight after the result, and each test then polls with TicketsTest.await.
 */
package io.calvaza.app.activities.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appsapi.AppsApiServer;

import io.calvaza.app.R;
import io.calvaza.app.views.camera.QrCodeCameraView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StorageUtils;

/**
 * A code read by the scan screen's camera is looked up at the apps API stand-in and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTicketActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppsApiServer api;

    @Before
    public void setUp() throws Exception {
        // The scanned code is the transaction id "S9", but the stored file takes the ticket's
        // qrcode "SCAN9" as its name.
        api = TicketsTest.startApi(folder, "S9", "[{\"name\":\"Tower\",\"place\":\"Keep\","
                + "\"idTicket\":\"9\",\"qrcode\":\"SCAN9\",\"startDate\":\"14/07/2026\",\"startHour\":\"10:00\"}]");
    }

    @After
    public void tearDown() {
        TicketsTest.stopApi(api);
    }

    /**
     * Calls the camera view's listener directly, so no camera frames are needed; the activity is
     * fully set up first.
     */
    private static ScanTicketActivity scan(String code) {
        ScanTicketActivity scanner = Robolectric.buildActivity(ScanTicketActivity.class).setup().get();
        ((QrCodeCameraView) scanner.findViewById(R.id.camera_view)).listener.onResult(code);
        // Checked synchronously, before any answer can arrive from the server thread, so it shows
        // the request is in flight.
        assertEquals(View.VISIBLE, scanner.progressView.getVisibility());
        return scanner;
    }

    @Test
    public void scannedCodeIsStoredAndListed() throws Exception {
        ScanTicketActivity scanner = scan("S9");
        // Finishing the activity is the sign of a successful lookup; await gives it up to 200
        // rounds of 25 ms.
        TicketsTest.await(scanner::isFinishing);
        assertTrue(new File(new File(StorageUtils.getRootDir(), "booking"), "SCAN9").isFile());

        MyTicketsActivity mine = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.tickets_mine);
        // The adapter is null until the list loads, hence the null check; one stored ticket gives
        // exactly one row.
        TicketsTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void unknownCodeStoresNothingAndKeepsScanning() throws Exception {
        final ScanTicketActivity scanner = scan("NOPE");
        // The progress view going back to GONE marks the end of the failed lookup, after which the
        // screen must still be open.
        TicketsTest.await(() -> scanner.progressView.getVisibility() == View.GONE);
        assertFalse(scanner.isFinishing());
        // Not even the booking folder is created when the code matches no transaction.
        assertFalse(new File(StorageUtils.getRootDir(), "booking").exists());
    }
}
