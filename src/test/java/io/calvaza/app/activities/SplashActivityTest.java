/*
 * Robolectric tests for the launcher screen. Each test builds SplashActivity and uses await to
 * wait for asynchronous content. It checks the language list, the logo fade and the site and
 * permission panels, and uses nextScreen to see which app screen the rules start. setUp clears the
 * default preferences and the locale holder so that no stored language skips the choice, and
 * tearDown resets the shared POI screens. The advert test serves content from a temporary folder
 * through TourDetailActivityTest's helpers and stops it in a finally block.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppGlobals;
import unnamed.ComponentHolder;

/** The launcher: the content's languages, the choice, and the location permission. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Set in setUp; started screens and granted permissions are read from its shadow.
     */
    Application app;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps statics between tests, the default preferences among them.
        AppGlobals.defaultPreferences.edit().clear().commit();
        // Cleared along with the preferences, so no language held from an earlier test remains.
        ComponentHolder.localeHolder = null;
    }

    @After
    public void tearDown() {
        PoiScreens.reset();
    }

    /** Idles the main looper until the condition holds; the update and the rules run on their own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks once before idling, so a condition that already holds costs no sleep. Otherwise
        // it runs up to 2000 rounds of idle plus 10 ms, about 20 seconds, before the assertion
        // fails.
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 2000 && !held; i++) {
            // Idling runs the work that other threads posted to the main thread, which the
            // condition often depends on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            held = condition.getAsBoolean();
        }
        assertTrue(held);
    }

    /** The next screen of the app that is started (the system's permission dialog aside). */
    String nextScreen() throws InterruptedException {
        // A one-element array lets the lambda pass its result out, because a lambda may only
        // capture effectively final locals.
        String[] next = new String[1];
        await(() -> {
            // Each call removes the next started intent from the queue. Intents that resolve to no
            // activity are consumed and skipped, and a null intent waits for the next round.
            Intent intent = shadowOf(app).getNextStartedActivity();
            ResolveInfo screen = intent == null ? null : app.getPackageManager().resolveActivity(intent, 0);
            next[0] = screen == null ? null : screen.activityInfo.name;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void showsTheLanguagesAndAChoiceLeadsHome() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.languageList.getVisibility() == View.VISIBLE);
        // The content offers English then French.
        assertEquals(List.of("en", "fr"), splash.languageList.adapter.items);
        // The logo fades in over the video in three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, splash.mLogoView.getVisibility());
        // An alpha of exactly 1, with zero tolerance, means the fade has fully ended.
        assertEquals(1f, splash.mLogoView.getAlpha(), 0f);

        // The list is measured and laid out by hand, 480 wide and up to 800 high, so its rows
        // exist as children before the first one is clicked.
        splash.languageList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        splash.languageList.layout(0, 0, 480, 800);
        TextView english = (TextView) splash.languageList.getChildAt(0);
        assertEquals("English", english.getText().toString());
        english.performClick();

        // Choosing a language stores it under "user-locale", hides the list and leads to Home.
        assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());
        assertEquals("en", AppGlobals.defaultPreferences.getString("user-locale", null));
        assertEquals(View.GONE, splash.languageList.getVisibility());
    }

    @Test
    public void aStoredLanguageSkipsTheChoice() throws InterruptedException {
        // With a language already stored, Home starts without any click and the list stays gone.
        AppGlobals.defaultPreferences.edit().putString("user-locale", "fr").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());
        assertEquals(View.GONE, splash.languageList.getVisibility());
    }

    /** The served settings switch the advert on: the rules open Home, then the advert above it, which leaves Home as it closes. */
    @Test
    public void theAdvertOpensAboveHome() throws Exception {
        AppGlobals.defaultPreferences.edit().putString("user-locale", "en").commit();
        File root = folder.newFolder("server");
        // Serving also runs the updater once, and the rewrite below changes the served settings
        // file.
        ContentServer server = TourDetailActivityTest.serveContent(root);
        Path settings = root.toPath().resolve("calvaza-ui/settings.json");
        // Switches the advert setting from "0" to "1" by editing the JSON text; String.replace
        // matches only this exact spelling, and on any other spelling the file stays as it was.
        Files.writeString(settings, Files.readString(settings)
                .replace("advertisement.screen.enabled\": \"0", "advertisement.screen.enabled\": \"1"));
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The latest screen first.
            assertEquals("io.calvaza.app.activities.AdvertisementActivity", nextScreen());
            assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());
        } finally {
            // The system properties that point at the server are cleared even when an assertion
            // fails.
            TourDetailActivityTest.stopContent(server);
        }
    }

    @Test
    public void onSiteWithoutLocationAsksForItThenLeadsOn() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // mAssetsReady has to be true before the site panel's first child is clicked.
        await(() -> splash.mAssetsReady);
        ((android.view.ViewGroup) splash.mSiteView).getChildAt(0).performClick();

        assertEquals(View.GONE, splash.mSiteView.getVisibility());
        assertEquals(View.VISIBLE, splash.mPermissionView.getVisibility());
        assertEquals("Allow", ((TextView) splash.findViewById(io.calvaza.app.R.id.permission_grant)).getText().toString());
        splash.findViewById(io.calvaza.app.R.id.permission_grant).performClick();
        // The grant button asks for fine location as the first requested permission.
        assertEquals("android.permission.ACCESS_FINE_LOCATION",
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // The engine has launched: the splash only reports the language, and the rules lead on.
        splash.onRequestPermissionsResult(14, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Even after a denial, Home still starts: the refusal does not block the way on.
        assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());
    }

    @Test
    public void onSiteWithLocationLeadsOnWithoutAsking() throws InterruptedException {
        // With the permission already granted and a language stored, Home starts without any click
        // or request.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        AppGlobals.defaultPreferences.edit().putString("user-locale", "en").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.mAssetsReady);
        assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());

        ((android.view.ViewGroup) splash.mSiteView).getChildAt(0).performClick();

        // Choosing the site then shows no permission panel and requests nothing, and Home starts
        // again.
        assertEquals(View.GONE, splash.mPermissionView.getVisibility());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals("io.calvaza.app.activities.HomeActivity", nextScreen());
    }
}
