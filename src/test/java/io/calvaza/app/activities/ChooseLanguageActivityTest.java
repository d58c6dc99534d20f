/*
 * Builds ChooseLanguageActivity over the default preferences, which are cleared before each test
 * so no stored locale carries over. A tap on a locale's button is checked through three effects:
 * the locale provider, an Analytics log line and the next started activity.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.calvaza.app.R;
import unnamed.AppGlobals;
import unnamed.ComponentHolder;

/** The language screen: one button a locale; a tap stores it, tracks it and restarts from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preferences are empty before the activity is built.
        AppGlobals.defaultPreferences.edit().clear().commit();
    }

    @Test
    public void choosingALanguageSetsTheLocaleAndRestartsFromTheSplash() {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        assertEquals("Choose your language", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        ViewGroup group = activity.findViewById(R.id.group);
        assertEquals(2, group.getChildCount());
        View french = group.getChildAt(1);
        // The second child is French, and its label is read from the button's text1 view.
        assertEquals("Français", ((TextView) french.findViewById(android.R.id.text1)).getText().toString());

        french.performClick();

        assertEquals("fr", ComponentHolder.localeProvider().getLocale());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("Choix de langue") && log.msg.contains("fr")));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Together these flags start the splash in a new task with the old task cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void aViewWithoutALocaleIsIgnored() {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // Cleared first, so nothing started during setup can affect the null check below.
        shadowOf(app).clearNextStartedActivities();

        // A bare View carries no locale, so onClick must change nothing: no stored user-locale and
        // no started activity.
        activity.onClick(new View(activity));

        assertNull(AppGlobals.defaultPreferences.getString("user-locale", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
