package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.calvaza.app.views.menu.CalvazaMenuView;
import io.calvaza.app.views.tour.GuidesRecyclerView;
import unnamed.LinkItem;

@RunWith(RobolectricTestRunner.class)
public class TourListActivityTest {

    @After
    public void tearDown() {
        PoiScreens.reset();
    }

    /** The sample content and its rules, with a paid tour besides the free one. */
    static void content() throws Exception {
        PoiScreens.setUp("");
        File db = PoiScreens.contentFolder().listFiles((dir, name) -> name.endsWith(".sqlite"))[0];
        try (SQLiteDatabase content = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            content.execSQL("INSERT INTO NODE (pid, type, rte_title, tags) VALUES (?, ?, ?, ?)",
                    new Object[]{"tour-mine", "WzTour", "Zinc mine", "paid"});
        }
    }

    /** The menu's tours entry opens the list of all tours. */
    @Test
    public void listsTheToursAndATappedTourOpensItsTile() throws Exception {
        content();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(io.calvaza.app.R.id.menu_view);
        MenuNavigationTest.clickEntry(menu, menu.entryKeys.indexOf("calvaza://local/ExhibitList"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TourListActivity activity = Robolectric.buildActivity(TourListActivity.class, opened).setup().get();
        GuidesRecyclerView list = activity.findViewById(io.calvaza.app.R.id.tours_list);
        assertEquals(list.allAdapter, list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());

        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exhibit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitActivity.class.getName(), exhibit.getComponent().getClassName());
        LinkItem tile = (LinkItem) exhibit.getSerializableExtra("io.calvaza.app.intent.extra.HOME_TILE");
        assertEquals("Village walk", tile.title);
        assertEquals("tour-village", tile.guides.get(0).pid);
    }

    @Test
    public void thePaidListLeavesOutTheFreeTourAndOpensTheTappedOne() throws Exception {
        content();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourListActivity.class)
                .putExtra("io.calvaza.app.intent.extra.LIST_TYPE", "PAID");
        TourListActivity activity = Robolectric.buildActivity(TourListActivity.class, intent).setup().get();
        GuidesRecyclerView list = activity.findViewById(io.calvaza.app.R.id.tours_list);
        assertEquals(list.paidAdapter, list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());

        list.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exhibit = shadowOf(activity).getNextStartedActivity();
        assertEquals("Zinc mine", ((LinkItem) exhibit.getSerializableExtra("io.calvaza.app.intent.extra.HOME_TILE")).title);
    }
}
