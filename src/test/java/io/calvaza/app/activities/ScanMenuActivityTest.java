/*
 * Robolectric test for the scan menu. setUp prepares the POI screens' content and makes IO work
 * synchronous. The test opens ScanMenuActivity for the "poi-fountain" scenario and checks its
 * title and both thumbnails. It then clicks the list and scan buttons and reads the actions they
 * start. tearDown resets the hooks and the shared state.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import io.calvaza.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The scan menu shows its scenario from the content and opens the list or the scan through the rules. */
@RunWith(RobolectricTestRunner.class)
public class ScanMenuActivityTest {

    @Before
    public void setUp() throws java.io.IOException {
        // Prepares the content in which the scenario id below is looked up.
        PoiScreens.setUp("");
        // IO work runs on the calling thread, so the title and thumbnails are set by the time the
        // looper has idled.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        PoiScreens.reset();
    }

    @Test
    public void showsTheScenarioAndOpensTheListOrTheScan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanMenuActivity.class)
                .putExtra("io.calvaza.android.rulesengine.intent.extra.SCENARIO_ID", "poi-fountain");
        ScanMenuActivity activity = Robolectric.buildActivity(ScanMenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The title may break across lines, so newlines are removed before comparing; "The
        // fountain" and "Water" then join with no space.
        assertEquals("The fountainWater", ((TextView) activity.findViewById(R.id.scan_title)).getText().toString().replace("\n", ""));
        // No "image-ref/0" asset: the "image/0" one shows in both thumbnails.
        assertTrue(activity.thumbnailView.url, activity.thumbnailView.url.endsWith("fountain-640.png"));
        assertEquals(activity.thumbnailView.url, activity.secondThumbnailView.url);

        activity.findViewById(R.id.scan_list_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list button's action is started from the activity itself, so it is read from the
        // activity's shadow.
        assertEquals("io.calvaza.android.rulesengine.intent.action.LAUNCH_POI_LIST",
                shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.scan_scan_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan is started on the application, not the activity, so it appears only in the
        // application's shadow.
        assertEquals("io.calvaza.android.rulesengine.intent.action.LAUNCH_SEARCH_EVVIVO",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
