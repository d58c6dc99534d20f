/*
 * Robolectric tests of the calendar and event screens over the sample content, which content()
 * copies in before each test and close() resets after it. waitFor alternates real sleeps and
 * main-looper runs until a screen's loading view is gone, so the lists and texts are read only
 * after loading has finished. The tests chain screens by taking the intent that a click started
 * and building the next activity from it, so each screen gets exactly the extras the previous one
 * sent.
 */
package io.calvaza.app.activities.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import io.calvaza.app.activities.ExhibitActivity;
import io.calvaza.app.activities.HomeActivity;
import io.calvaza.app.activities.HomeScreensTest;
import io.calvaza.app.activities.PoiScreens;
import io.calvaza.app.views.group.LinkViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    @Before
    public void content() throws Exception {
        PoiScreens.copyContent();
    }

    /** Closes the content database (Robolectric keeps statics between tests). */
    @After
    public void close() {
        PoiScreens.reset();
    }

    /**
     * Up to 200 rounds of a 10 ms sleep, about 2 s of real time. The sleep lets background loading
     * proceed and idle() runs what it posted back. The final assertion fails the test if the
     * loading view is still visible after that.
     */
    private static void waitFor(View loadingView) throws InterruptedException {
        for (int i = 0; i < 200 && loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loadingView.getVisibility());
    }

    @Test
    public void theCalendarListsTheEventsAndATappedOneOpensWithItsDetails() throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitFor(calendar.loadingView);

        assertEquals(View.GONE, calendar.emptyView.getVisibility());
        // The sample content holds two events, and the first row is the one on 2026-07-14.
        assertEquals(2, calendar.recyclerView.adapter.getItemCount());
        assertEquals("2026-07-14 20:00 - 22:00", calendar.recyclerView.adapter.items.get(0).date);
        // Position 1 is the second row, so the started intent names event-market.
        calendar.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent opened = shadowOf(calendar).getNextStartedActivity();
        assertEquals("event-market", opened.getStringExtra("io.calvaza.app.intent.extra.EVENT_ID"));

        EventActivity event = Robolectric.buildActivity(EventActivity.class, opened).setup().get();
        waitFor(event.loadingView);
        assertEquals(View.VISIBLE, event.contentView.getVisibility());
        assertEquals("Craft market", event.titleText.getText().toString());
        // The date reads as the start date and time, followed by the end time of the same day.
        assertEquals("2026-08-02 09:00 - 17:00", event.dateText.getText().toString());
    }

    /** The exhibit's calendar link opens the calendar of that exhibit. */
    @Test
    public void theCalendarOfAnExhibitListsThatExhibitsEvents() throws Exception {
        PoiScreens.setUp("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The second home tile opens the exhibit whose first group link is its calendar.
        ExhibitActivity exhibit = HomeScreensTest.exhibit(home.tiles.get(1));
        ((LinkViewGroup) exhibit.findViewById(R.id.group_items)).getChildAt(0).performClick();
        // The click started from the exhibit, so the intent is read from the application shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        waitFor(calendar.loadingView);

        // The header shows the exhibit's title, and only its one event is listed.
        assertEquals("Old maps", ((TextView) calendar.findViewById(R.id.header_title)).getText().toString());
        assertEquals(1, calendar.recyclerView.adapter.getItemCount());
        assertEquals("Craft market", calendar.recyclerView.adapter.items.get(0).title);
    }

    @Test
    public void anEventThatTheContentLacksShowsTheError() throws Exception {
        // The event id is absent from the sample content, and the language is given explicitly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("io.calvaza.app.intent.extra.EVENT_ID", "event-none")
                .putExtra("io.calvaza.app.intent.extra.EVENT_LANGUAGE", "fr");
        EventActivity event = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        waitFor(event.loadingView);

        assertEquals(View.VISIBLE, event.errorView.getVisibility());
        assertEquals(View.GONE, event.contentView.getVisibility());
    }
}
