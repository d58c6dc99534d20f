/*
 * Robolectric tests of the number pad search over the village tour. openScreen starts event
 * recording and builds the screen with TOUR_ID. type presses the digit buttons in order, then the
 * search button, and runs the main looper so the search result is handled. A known number records
 * exactly one selection event. An unknown one records nothing and shows a message in the results
 * view.
 */
package io.calvaza.app.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A typed number opens the tour's POI of that number; an unknown number is told. */
@RunWith(RobolectricTestRunner.class)
public class PoiKeyboardSearchActivityTest {

    private PoiKeyboardSearchActivity activity;

    @Before
    public void openScreen() throws IOException {
        SearchScreens.recordEvents();
        Intent intent = new Intent().putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", "tour-village");
        activity = Robolectric.buildActivity(PoiKeyboardSearchActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        SearchScreens.reset();
    }

    private void type(int... digits) {
        // ids[d] is the button for digit d, so a digit outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
                R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
        for (int digit : digits) {
            activity.findViewById(ids[digit]).performClick();
        }
        activity.findViewById(R.id.search_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedNumberOpensItsPoi() {
        // Number 2 is poi-mill, and the event's origin is "number".
        type(2);
        assertEquals("EVENT_SELECT_SEARCH_RESULT \"poi-mill\" \"number\"", SearchScreens.openedPoi());
    }

    @Test
    public void unknownNumberIsToldAndOpensNothing() {
        // Pressing 4 then 2 enters 42.
        type(4, 2);
        assertTrue(SearchScreens.sent.isEmpty());
        TextView results = activity.findViewById(R.id.results_layout);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("No point of interest has the number 42", results.getText().toString());
    }
}
