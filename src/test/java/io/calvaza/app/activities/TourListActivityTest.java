package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.calvaza.app.views.tour.GuidesRecyclerView;
import unnamed.LinkItem;

@RunWith(RobolectricTestRunner.class)
public class TourListActivityTest {

    @After
    public void tearDown() {
        PoiScreens.reset();
    }

    /** The list that the menu's entry of that link opens, over the sample content and its rules. */
    static GuidesRecyclerView open(String link) {
        return Robolectric.buildActivity(TourListActivity.class, MenuNavigationTest.openEntry(link)).setup().get()
                .findViewById(io.calvaza.app.R.id.tours_list);
    }

    /** The menu's tours entry opens the list of all tours. */
    @Test
    public void listsTheToursAndATappedTourOpensItsTile() throws Exception {
        PoiScreens.setUp("");
        GuidesRecyclerView list = open("calvaza://local/ExhibitList");
        assertEquals(list.allAdapter, list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());

        LinkItem tile = tapFirst(list);
        assertEquals("Village walk", tile.title);
        assertEquals("tour-village", tile.guides.get(0).pid);
    }

    /** The menu's free and paid entries list the tours without and with the tag "paid". */
    @Test
    public void theFreeAndPaidEntriesListTheirToursAndOpenTheTappedOne() throws Exception {
        PoiScreens.setUp("");
        GuidesRecyclerView free = open("calvaza://local/ExhibitList?type=free");
        assertEquals(free.freeAdapter, free.getAdapter());
        assertEquals("Village walk", ((TextView) free.getLayoutManager().findViewByPosition(0)).getText().toString());
        assertEquals(1, free.getAdapter().getItemCount());

        GuidesRecyclerView paid = open("calvaza://local/ExhibitList?type=paid");
        assertEquals(paid.paidAdapter, paid.getAdapter());
        assertEquals(1, paid.getAdapter().getItemCount());
        assertEquals("Zinc mine", tapFirst(paid).title);
    }

    /** The tile of the exhibit that a tap on the list's first tour opens. */
    static LinkItem tapFirst(GuidesRecyclerView list) {
        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exhibit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExhibitActivity.class.getName(), exhibit.getComponent().getClassName());
        return (LinkItem) exhibit.getSerializableExtra("io.calvaza.app.intent.extra.HOME_TILE");
    }
}
