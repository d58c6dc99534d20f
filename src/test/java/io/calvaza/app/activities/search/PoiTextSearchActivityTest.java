/*
 * Robolectric tests of the text search over the village tour. open builds the screen with TOUR_ID
 * and the given usage filters as a string array extra. type sets the search field and runs the
 * main looper so the filtering happens. found lists the ids of the current results in order. Rows
 * are clicked only after measure and layout, because the recycler views create child views only
 * once they are laid out.
 */
package io.calvaza.app.activities.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import io.calvaza.app.R;
import io.calvaza.app.views.search.recyclerview.SearchFilterRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ItemRecyclerView;
import unnamed.PoiItem;

/** Typed text finds the tour's POIs, a usage filter narrows them, and a result opens its POI. */
@RunWith(RobolectricTestRunner.class)
public class PoiTextSearchActivityTest {

    private PoiTextSearchActivity activity;
    private ItemRecyclerView results;

    @Before
    public void recordEvents() throws IOException {
        SearchScreens.recordEvents();
    }

    @After
    public void tearDown() {
        SearchScreens.reset();
    }

    private void open(String... usages) {
        Intent intent = new Intent().putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", "tour-village")
                .putExtra("io.calvaza.app.extra.USAGE_FILTERS", usages);
        activity = Robolectric.buildActivity(PoiTextSearchActivity.class, intent).setup().get();
        results = activity.findViewById(R.id.result_search_recycler_view);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.search_field)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    private List<String> found() {
        List<String> ids = new ArrayList<>();
        for (PoiItem item : results.getItems()) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void typedTextFindsPoiAndItsResultOpensIt() {
        open();
        type("mill");
        assertEquals("[poi-mill]", found().toString());
        results.measure(0, 0);
        // 480×800 px gives room for the first result row to exist as child 0.
        results.layout(0, 0, 480, 800);
        results.getChildAt(0).performClick();
        assertEquals("EVENT_SELECT_SEARCH_RESULT \"poi-mill\" \"text\"", SearchScreens.openedPoi());
    }

    @Test
    public void emptyQueryListsEveryPoiOfTheTourAndUnknownTextNone() {
        open();
        // Before anything is typed, the empty query lists all three of the tour's POIs in this
        // order.
        assertEquals("[poi-fountain, poi-mill, poi-chapel]", found().toString());
        type("castle");
        assertEquals("[]", found().toString());
    }

    @Test
    public void chosenUsageNarrowsTheResults() {
        // Only the "indoor" usage is offered, so it is filter chip 0.
        open("indoor");
        SearchFilterRecyclerView filters = activity.findViewById(R.id.filter_usage_recycler_view);
        filters.measure(0, 0);
        filters.layout(0, 0, 480, 100);
        filters.getChildAt(0).performClick();
        // Clicking that filter leaves only the chapel.
        assertEquals("[poi-chapel]", found().toString());
    }
}
