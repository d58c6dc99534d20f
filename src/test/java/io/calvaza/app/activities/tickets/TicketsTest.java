/*
 * Exercises the tickets menu, import, list and buy screens against a local apps API server, and
 * holds the helpers that ScanTicketActivityTest shares. startApi writes a transaction as
 * "<id>.json" in a fresh temp folder, starts the server on it and points the app at it through the
 * "calvaza.appsApi.baseUrl" system property. stopApi undoes both, so every test pairs them in
 * setUp and tearDown. await polls because answers come off the main thread and their callbacks run
 * only when the main looper is idled.
 */
package io.calvaza.app.activities.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appsapi.AppsApiServer;

import io.calvaza.app.R;
import io.calvaza.app.activities.PoiScreens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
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

import unnamed.StorageUtils;

/**
 * The tickets screens as the app joins them, against the apps API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppsApiServer api;

    @Before
    public void setUp() throws Exception {
        // One transaction "T42" with a single ticket whose qrcode "CODE42" names its stored file,
        // and whose date and hour the list joins as "14/07/2026 10:00".
        api = startApi(folder, "T42", "[{\"name\":\"Day pass\",\"place\":\"Mill\","
                + "\"idTicket\":\"7\",\"qrcode\":\"CODE42\",\"startDate\":\"14/07/2026\",\"startHour\":\"10:00\"}]");
    }

    @After
    public void tearDown() {
        stopApi(api);
    }

    /** The apps API stand-in with one transaction's tickets (JSON), the app pointed at it. */
    static AppsApiServer startApi(TemporaryFolder folder, String transaction, String tickets) throws Exception {
        // TemporaryFolder.newFolder throws if "api" already exists, so startApi can run only once
        // per test.
        File transactions = folder.newFolder("api");
        Files.write(new File(transactions, transaction + ".json").toPath(), tickets.getBytes(StandardCharsets.UTF_8));
        // Port 0 asks for any free port, which is why the property is set from baseUrl rather than
        // from a fixed address.
        AppsApiServer api = AppsApiServer.start(transactions, 0);
        System.setProperty("calvaza.appsApi.baseUrl", api.baseUrl());
        return api;
    }

    static void stopApi(AppsApiServer api) {
        api.stop();
        // Clearing the property keeps a later test from pointing at a server that is already
        // stopped.
        System.clearProperty("calvaza.appsApi.baseUrl");
    }

    /** Idles the main looper until the condition holds; the apps API answers on its own thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s; the condition is tested before each sleep, so
        // one that already holds returns at once without idling.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If time runs out, this fails the test with a plain assertion rather than a timeout.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void menuShowsTheFourTicketActions() {
        TicketsMenuActivity menu = Robolectric.buildActivity(TicketsMenuActivity.class).setup().get();
        ViewGroup boxes = menu.findViewById(R.id.group_boxes);
        // Four tiles in order: scan, import, mine, buy; the first label sits in text1, the last
        // tile's tag is its guide link.
        assertEquals(4, boxes.getChildCount());
        assertEquals("Scan a ticket", ((TextView) boxes.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("guide://local/tickets:buy", boxes.getChildAt(3).getTag());
    }

    /** Each tile opens its screen through the rules. */
    @Test
    public void menuTilesOpenTheirScreens() throws Exception {
        // Tile clicks go through PoiScreens' rules, so these are set up before the menu is built
        // and reset at the end.
        PoiScreens.setUp("");
        TicketsMenuActivity menu = Robolectric.buildActivity(TicketsMenuActivity.class).setup().get();
        ViewGroup boxes = menu.findViewById(R.id.group_boxes);
        Application app = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {ScanTicketActivity.class, ImportTicketActivity.class, MyTicketsActivity.class, BuyTicketsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            boxes.getChildAt(i).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // The started intent is resolved through the package manager instead of read for its
            // component, so an implicit intent that resolves to the expected screen also passes.
            assertEquals(screens[i].getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
        PoiScreens.reset();
    }

    @Test
    public void buyHostsThePurchaseOffers() {
        BuyTicketsActivity buy = Robolectric.buildActivity(BuyTicketsActivity.class).setup().get();
        // The offers view is the first child of the framer; its first child is expected to read
        // "Day pass".
        ViewGroup offers = (ViewGroup) ((ViewGroup) buy.findViewById(R.id.framer)).getChildAt(0);
        assertEquals("Day pass", ((TextView) offers.getChildAt(0)).getText().toString());
    }

    @Test
    public void importedTransactionIsListedWithItsBarcode() throws Exception {
        final ImportTicketActivity importer = Robolectric.buildActivity(ImportTicketActivity.class).setup().get();
        ((EditText) importer.findViewById(android.R.id.text1)).setText("T42");
        // A bare View stands for the clicked button; the import runs asynchronously, so the test
        // waits for the screen to finish.
        importer.onAddClick(new View(importer));
        await(importer::isFinishing);
        File booking = new File(StorageUtils.getRootDir(), "booking");
        assertTrue(new File(booking, "CODE42").isFile());
        // A damaged ticket file beside it is passed over.
        Files.writeString(new File(booking, "BROKEN").toPath(), "{\"idTicket\": ");
        // A ticket without a start hour shows no start date rather than a made-up one.
        String stored = Files.readString(new File(booking, "CODE42").toPath());
        // Copies the stored ticket with a new qrcode and the "10:00" removed, giving a second
        // readable ticket that has no start hour.
        Files.writeString(new File(booking, "CODE43").toPath(), stored.replace("CODE42", "CODE43").replace("10:00", ""));

        final MyTicketsActivity mine = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.tickets_mine);
        // Three files are in the folder, but only CODE42 and CODE43 are listed, because BROKEN is
        // skipped.
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes the RecyclerView create its row views; without
        // it, getChildAt has nothing to return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        final View row = list.getChildAt(0);
        assertEquals("Day pass", ((TextView) row.findViewById(R.id.my_ticket_name)).getText().toString());
        // The QR image is set later than the text, so it is polled for.
        await(() -> ((ImageView) row.findViewById(R.id.my_ticket_qr_image)).getDrawable() != null);
        // Collected into a set because row order isn't fixed here; a TreeSet compares equal
        // regardless of order.
        Set<String> starts = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            starts.add(((TextView) list.getChildAt(i).findViewById(R.id.my_ticket_start_date)).getText().toString());
        }
        // The ticket without an hour gives an empty start text, and the other gives date and hour
        // joined by a space.
        assertEquals(new TreeSet<>(Arrays.asList("", "14/07/2026 10:00")), starts);
    }

    @Test
    public void unknownTransactionBringsTheFormBack() throws Exception {
        ImportTicketActivity importer = Robolectric.buildActivity(ImportTicketActivity.class).setup().get();
        ((EditText) importer.findViewById(android.R.id.text1)).setText("NOPE");
        View add = new View(importer);
        importer.onAddClick(add);
        final View form = importer.findViewById(R.id.group_form);
        await(() -> form.getVisibility() == View.VISIBLE);
        // The same view passed to onAddClick must be enabled again once the form comes back.
        assertTrue(add.isEnabled());
        assertFalse(importer.isFinishing());
    }

    @Test
    public void noStoredTicketShowsTheEmptyText() throws Exception {
        MyTicketsActivity mine = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        final View empty = mine.findViewById(R.id.text_empty);
        // With nothing stored, the empty text becomes visible once loading ends.
        await(() -> empty.getVisibility() == View.VISIBLE);
    }
}
