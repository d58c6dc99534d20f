/*
 * Robolectric tests of the onboarding activity. start wraps the given acts in ActData under the
 * activity's extra, sets the activity up, calls its enter-animation callback and moves the main
 * looper clock two seconds, so the first act is on screen. Each onDismiss moves to the next act,
 * after a further two seconds, and the one after the last finishes the activity. The store's
 * preferences are cleared before every test, because an act already marked shown is skipped.
 */
package io.calvaza.android.onboarding.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActData;
import unnamed.ActItem;
import unnamed.OnboardingDefaults;
import unnamed.PrefsOnboardingStore;

/** The onboarding: its acts one by one, in the application's colours, then it finishes. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /**
     * Without this, an act marked shown in one test would be skipped in the next.
     */
    @Before
    public void setUp() {
        ((PrefsOnboardingStore) OnboardingDefaults.STORE).preferences.edit().clear().commit();
    }

    static OnboardingActivity start(ActItem... acts) {
        ActData.Builder builder = new ActData.Builder();
        for (ActItem act : acts) {
            builder.acts.add(act);
        }
        return start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra("io.calvaza.android.onboarding.extras.ACT", new ActData(builder)));
    }

    /** The onboarding screen that a screen started for its hints, at its first act. */
    public static OnboardingActivity start(Intent intent) {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // The test calls the animation callback itself, then moves the clock so work the activity
        // schedules after it runs before the checks.
        activity.onEnterAnimationComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void showsItsActsOneByOneThenFinishes() {
        OnboardingActivity activity = start(new ActItem("map", 100, 300, 100, 40, "The map"),
                new ActItem(null, 10, 600, 50, 50, "Search"));

        assertEquals(OnboardingDefaults.BACKGROUND_COLOR, activity.onboardingView.backgroundColor);
        assertEquals("The map", activity.onboardingView.text);
        // The target grown by the square root of 2 around its centre, less the status bar.
        assertEquals(150, activity.onboardingView.focusRect.centerX(), 1);
        assertEquals(141, activity.onboardingView.focusRect.width(), 1);
        // Showing an act marks its id in the store straight away.
        assertTrue(((PrefsOnboardingStore) OnboardingDefaults.STORE).wasShown("map"));

        activity.onDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Search", activity.onboardingView.text);
        // After one dismissal the second act shows and the activity is still running; the next
        // dismissal finishes it.
        assertFalse(activity.isFinishing());

        activity.onDismiss();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutActsItFinishesAndAnActShownBeforeIsSkipped() {
        // With no acts, the activity is already finishing when start returns.
        assertTrue(start().isFinishing());

        ((PrefsOnboardingStore) OnboardingDefaults.STORE).preferences.edit()
                .putBoolean("system-onboarding-scene-map", true).commit();
        // With the map act marked shown by the key above, the first act on screen is Search.
        OnboardingActivity activity = start(new ActItem("map", 100, 300, 100, 40, "The map"),
                new ActItem(null, 10, 600, 50, 50, "Search"));
        assertEquals("Search", activity.onboardingView.text);
    }
}
