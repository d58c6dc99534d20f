/*
 * Robolectric tests for the settings screen. Each test builds SettingsActivity, finds its
 * SettingsRecyclerView and works on the rows by position: 0 first name, 2 e-mail, 3 newsletter, 4
 * data protection. The tall h1000dp configuration gives the list room for all five rows, since a
 * RecyclerView only has children for the rows it shows. The first test edits and toggles, ends the
 * screen, then checks the profile accessor, the default preferences and a second screen. The
 * second test checks that a key event reaches a focused field.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import io.calvaza.app.R;
import io.calvaza.app.views.profile.settings.SettingsRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppGlobals;
import unnamed.ComponentHolder;

/** The settings list: the profile's fields and the newsletter flag, changed in their rows and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingsActivityTest {

    @Before
    public void setUp() {
        // Robolectric keeps statics between tests, the default preferences among them.
        AppGlobals.defaultPreferences.edit().clear().commit();
    }

    /**
     * Returns the list of the controller's current activity; on a second controller it reads that
     * new screen.
     */
    private static SettingsRecyclerView list(ActivityController<SettingsActivity> screen) {
        return screen.get().findViewById(R.id.settings_list);
    }

    @Test
    public void listsTheFiveSettingsAndKeepsTheirChanges() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsRecyclerView list = list(screen);
        // Five children means that all five rows are bound at once.
        assertEquals(5, list.getChildCount());
        EditText firstName = list.getChildAt(0).findViewById(android.R.id.text1);
        EditText email = list.getChildAt(2).findViewById(android.R.id.text1);
        // The newsletter switch carries the id themeToggle within its row.
        SwitchCompat newsletter = list.getChildAt(3).findViewById(R.id.themeToggle);
        assertEquals("First name", firstName.getHint().toString());
        assertEquals("E-mail", email.getHint().toString());
        assertEquals("Newsletter", ((TextView) list.getChildAt(3).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Data protection", ((TextView) list.getChildAt(4).findViewById(android.R.id.text1)).getText().toString());
        // Nothing stored yet: empty fields, no newsletter.
        assertEquals("", firstName.getText().toString());
        assertFalse(newsletter.isChecked());

        // Moving focus away from the first-name field after typing gives its row a focus change,
        // as when a visitor leaves the field.
        firstName.requestFocus();
        firstName.setText("Ann");
        email.requestFocus();
        newsletter.performClick();
        // Pause, stop and destroy run in that order, so anything the screen saves while leaving is
        // stored before the checks.
        screen.pause().stop().destroy();

        // The name goes to the profile accessor; the newsletter flag goes to the default
        // preferences under "want.newsletter".
        assertEquals("Ann", ComponentHolder.getProfileAccessor().getFirstName());
        assertTrue(AppGlobals.defaultPreferences.getBoolean("want.newsletter", false));
        // A fresh screen reads both values back from where they were kept.
        SettingsRecyclerView again = list(Robolectric.buildActivity(SettingsActivity.class).setup());
        assertEquals("Ann", ((EditText) again.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertTrue(((SwitchCompat) again.getChildAt(3).findViewById(R.id.themeToggle)).isChecked());
    }

    @Test
    public void aTypedKeyGoesIntoTheField() {
        EditText firstName = list(Robolectric.buildActivity(SettingsActivity.class).setup())
                .getChildAt(0).findViewById(android.R.id.text1);
        firstName.requestFocus();
        // A single key-down for KEYCODE_A on the focused field types a lowercase "a"; no key-up is
        // sent.
        firstName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("a", firstName.getText().toString());
    }
}
