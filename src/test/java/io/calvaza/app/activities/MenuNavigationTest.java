/*
 * Drives the home screen's side menu and checks which activity each entry starts. An entry's click
 * goes through the rules engine, whose answer is read back from the application's queue of started
 * activities. `clickEntry` finds an entry by the position tag on its view, and `openEntry` wraps
 * it for use by other tests. The user row instead opens login or profile, depending on whether a
 * token is stored.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.calvaza.android.rulesengine.engine.jscore.JsCoreEngine$1;
import io.calvaza.app.R;
import io.calvaza.app.activities.events.CalendarActivity;
import io.calvaza.app.activities.search.PoiKeyboardSearchActivity;
import io.calvaza.app.activities.search.PoiQrCodeSearchActivity;
import io.calvaza.app.activities.tickets.TicketsMenuActivity;
import io.calvaza.app.views.menu.CalvazaMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.ContinuumSdk;
import unnamed.JsEngine;
import unnamed.RequestDispatcher;

/** A side-menu entry goes through the rules engine's SELECT_LINK to the screen of its link. */
@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    @Test
    public void menuEntryOpensItsScreen() throws Exception {
        // The engine as SplashActivity loads it: callNative, then the scripts.
        RequestDispatcher dispatcher = (RequestDispatcher) AppRouter.eventBus;
        // The first test loads the engine by hand: `callNative` is registered on the engine's own
        // executor, then every dispatcher script is converted and evaluated.
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        engine.executor.execute(new JsCoreEngine$1(engine, "callNative", dispatcher.nativeCallback));
        for (String script : dispatcher.scripts) {
            engine.evaluate(engine.converter.convert(script));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(R.id.menu_view);
        // Gives -1 if the menu has no such link, and `clickEntry` then fails with "no menu entry
        // -1".
        int entry = menu.entryKeys.indexOf("calvaza://local/poi:list");
        clickEntry(menu, entry);

        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // The started activity is polled up to 500 times at 10 ms, about five seconds. If none
        // comes, `started` stays null and the next line fails.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("io.calvaza.android.rulesengine.intent.action.LAUNCH_POI_LIST", started.getAction());
        assertEquals("io.calvaza.app.activities.PoiListActivity",
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    /**
     * Each entry of the sample menu opens its screen, the video and the scan with the item and
     * the scenario that they read.
     */
    @Test
    public void sampleMenuEntriesOpenTheirScreens() throws Exception {
        PoiScreens.setUp("");
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(R.id.menu_view);
        // Each row pairs a menu link with the class name its started intent must resolve to.
        String[][] entries = {
                {"calvaza://local/Settings", SettingsActivity.class.getName()},
                {"calvaza://local/TicketsMenu", TicketsMenuActivity.class.getName()},
                {"calvaza://local/Calendar", CalendarActivity.class.getName()},
                {"calvaza://local/ExhibitList", TourListActivity.class.getName()},
                {"calvaza://local/tileset:home", TilesetActivity.class.getName()},
                {"calvaza://local/search:keyboard", PoiKeyboardSearchActivity.class.getName()},
                {"calvaza://local/search:qrcode", PoiQrCodeSearchActivity.class.getName()},
                {"calvaza://local/ScanMenu:poi-fountain", ScanMenuActivity.class.getName()},
                {"calvaza://local/VideoViewer:video-fountain?pid=poi-fountain", VideoViewerActivity.class.getName()}};
        Intent started = null;
        for (String[] entry : entries) {
            clickEntry(menu, menu.entryKeys.indexOf(entry[0]));
            // Taking the next started activity removes it from the queue, so each click is checked
            // against its own intent.
            started = shadowOf(app).getNextStartedActivity();
            // The link is the failure message, naming the entry that resolved wrongly.
            assertEquals(entry[0], entry[1], app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
        // `started` now holds the last row's intent, the video viewer's, whose item id
        // "video-fountain" comes from the link's path.
        assertEquals("video-fountain", started.getStringExtra(PoiScreens.EXTRA + "ITEM_ID"));
        // The scan entry is clicked again, because its first intent was already taken from the
        // queue in the loop.
        clickEntry(menu, menu.entryKeys.indexOf("calvaza://local/ScanMenu:poi-fountain"));
        assertEquals("poi-fountain", shadowOf(app).getNextStartedActivity().getStringExtra(PoiScreens.EXTRA + "SCENARIO_ID"));
        PoiScreens.reset();
    }

    @Test
    public void userEntryOpensTheLoginScreenUntilTheVisitorSignsIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(R.id.menu_view);
        // The user row is the first child of `userView`, and its first child is the label.
        ViewGroup user = (ViewGroup) menu.userView.getChildAt(0);
        assertEquals("Sign in", ((TextView) user.getChildAt(0)).getText().toString());
        user.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With a token stored, the same row opens the profile instead of the login screen.
        ContinuumSdk.store.editor.putString("token", "t0k").apply();
        user.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen's intent that the home menu's entry of that link starts, through the rules. */
    public static Intent openEntry(String link) {
        // A new home screen is built for every call, so each link is clicked on a fresh menu.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(R.id.menu_view);
        clickEntry(menu, menu.entryKeys.indexOf(link));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void clickEntry(ViewGroup menu, int index) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // `Integer.equals` compares the boxed tag by value and is false for untagged children,
            // whose tag is null.
            if (Integer.valueOf(index).equals(child.getTag())) {
                child.performClick();
                return;
            }
        }
        // Reached only when no child carries the index as its tag, including the -1 of an unknown
        // link.
        throw new AssertionError("no menu entry " + index);
    }
}
