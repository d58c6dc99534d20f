/*
 * Robolectric tests of the POI share screen, which start opens with the POI id in CONTENT_ID. When
 * the package manager shadow knows an app for plain-text ACTION_SEND, the screen starts a chooser
 * for result. The chooser's inner intent carries the POI's link and targets that app, and the
 * screen finishes once the result comes back. With no such app, the screen starts nothing and
 * finishes at once.
 */
package io.calvaza.app.activities.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SharePoiActivityTest {

    private static Intent start() {
        return new Intent(RuntimeEnvironment.getApplication(), SharePoiActivity.class)
                .putExtra("io.calvaza.android.rulesengine.intent.extra.CONTENT_ID", "poi-fountain");
    }

    @Test
    public void sharesThePoiLinkThroughTheChooserAndClosesAfterIt() {
        // A made-up app registered as the only one that resolves a plain-text send.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), app);

        ActivityController<SharePoiActivity> controller = Robolectric.buildActivity(SharePoiActivity.class, start()).setup();
        Activity activity = controller.get();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link ends in the POI id from CONTENT_ID.
        assertEquals("https://api.example/social/poi/poi-fountain", send.getStringExtra(Intent.EXTRA_TEXT));
        // The inner intent is already aimed at the one resolving app's package, and no extra
        // initial intents are offered.
        assertEquals("org.example.mail", send.getComponent().getPackageName());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // The chooser's result comes back, and only then does the screen finish.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutAChooserWhenNoAppCanShare() {
        Activity activity = Robolectric.buildActivity(SharePoiActivity.class, start()).setup().get();

        // No resolving app was registered in this test, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
