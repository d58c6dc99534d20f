package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import io.calvaza.android.rulesengine.engine.jscore.JsCoreEngine$1;
import io.calvaza.app.R;
import io.calvaza.app.views.menu.CalvazaMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.JsEngine;
import unnamed.RequestDispatcher;

/** A side-menu entry goes through the rules engine's SELECT_LINK to the screen of its link. */
@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    @Test
    public void menuEntryOpensItsScreen() throws Exception {
        // The engine as SplashActivity loads it: callNative, then the scripts.
        RequestDispatcher dispatcher = (RequestDispatcher) AppRouter.eventBus;
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        engine.executor.execute(new JsCoreEngine$1(engine, "callNative", dispatcher.nativeCallback));
        for (String script : dispatcher.scripts) {
            engine.evaluate(engine.converter.convert(script));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CalvazaMenuView menu = home.findViewById(R.id.menu_view);
        int entry = menu.entryKeys.indexOf("calvaza://local/poi:list");
        clickEntry(menu, entry);

        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("io.calvaza.android.rulesengine.intent.action.LAUNCH_POI_LIST", started.getAction());
        assertEquals("io.calvaza.app.activities.PoiListActivity",
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    public static void clickEntry(ViewGroup menu, int index) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (Integer.valueOf(index).equals(child.getTag())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + index);
    }
}
