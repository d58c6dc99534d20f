package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.calvaza.android.onboarding.activities.OnboardingActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiListActivityTest {

    @After
    public void tearDown() {
        PoiScreens.reset();
    }

    /** Started, and waited for until the POIs are delivered (which hides the empty view). */
    static PoiListActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class)
                .putExtra(PoiScreens.EXTRA + "SECTION_ID", "tour-village");
        PoiListActivity activity = Robolectric.buildActivity(PoiListActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.emptyView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        return activity;
    }

    @Test
    public void listsTheSectionsPoisAndATappedRowOpensItsDetail() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();

        assertEquals(3, activity.poiListView.getItems().size());
        assertEquals("poi-mill", activity.poiListView.getItems().get(1).id);
        activity.poiListView.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("poi-mill"), PoiScreens.openedPois());
    }

    @Test
    public void aFilterThatHidesEveryPoiLeavesTheListEmpty() throws Exception {
        PoiScreens.setUp("function POI_LIST_VISIBLE(pid) { return false; }");
        PoiListActivity activity = start();

        assertEquals(0, activity.poiListView.getAdapter().getItemCount());
    }

    @Test
    public void theMapButtonOpensTheMapOfTheSameSection() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();

        activity.mapButton.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("tour-village", map.getStringExtra(PoiScreens.EXTRA + "SECTION_ID"));
    }
    @Test
    public void theListsHintsShowThroughTheOnboardingScreen() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        onboarding.onEnterAnimationComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Search the collection", onboarding.onboardingView.text);
        onboarding.onDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Find your way on the map", onboarding.onboardingView.text);
    }
}
