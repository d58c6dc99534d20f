/*
 * Robolectric test that dispatches a POI event for "poi-mill", as a keyboard search produces, on
 * the app's event bus. After idling the main looper it checks that the rules opened that POI's
 * detail.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.RequestDispatcher;
import unnamed.SearchSource;

/** The rules open the detail of the POI that a search found. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultRulesTest {

    @After
    public void tearDown() {
        PoiScreens.reset();
    }

    @Test
    public void searchResultOpensItsPoiDetail() throws Exception {
        // Content is set up inside the test; tearDown resets it.
        PoiScreens.setUp("");
        ((RequestDispatcher) AppRouter.eventBus).dispatch(CommonUtils.createPoiEvent("poi-mill", SearchSource.KEYBOARD));
        shadowOf(Looper.getMainLooper()).idle();
        // The list equality also proves that exactly one detail was opened.
        assertEquals(List.of("poi-mill"), PoiScreens.openedPois());
    }
}
