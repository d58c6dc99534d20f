/*
 * Robolectric tests of the permission screen, which reads the permission, a service intent and a
 * next-activity intent from its extras. request builds that intent, and started scans the services
 * the application shadow recorded. In every case the next screen's intent is started and the
 * screen finishes, whether the permission is granted after asking, denied, or already held before
 * creation. Among these cases, only the asked-and-granted one starts the service.
 */
package io.calvaza.app.activities.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission screen: it asks, starts the waiting service on a grant, then goes on. */
@RunWith(RobolectricTestRunner.class)
public class SimpleGrantPermissionActivityTest {

    static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Has only a component, which is what started compares.
     */
    final Intent service = new Intent().setClassName(app, "io.calvaza.app.ResultService");
    /**
     * Has only an action, which identifies the next screen in the assertions.
     */
    final Intent next = new Intent("next.screen");

    Intent request() {
        return new Intent(app, SimpleGrantPermissionActivity.class)
                .putExtra("io.calvaza.app.extras.PERMISSION", LOCATION)
                .putExtra("io.calvaza.app.extras.RESULT_SERVICE", service)
                .putExtra("io.calvaza.app.extras.NEXT_ACTIVITY", next);
    }

    /**
     * Matches on component alone, so extras or flags on the started service intent don't affect
     * the result.
     */
    boolean started(Intent service) {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (service.getComponent().equals(intent.getComponent())) return true;
        }
        return false;
    }

    @Test
    public void grantStartsTheServiceThenTheNextScreen() {
        SimpleGrantPermissionActivity screen = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, request()).setup().get();
        // The screen asked for the location permission during setup.
        assertEquals(LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Drops what setup started, so the next started activity read below is the one that
        // follows the result.
        shadowOf(app).clearNextStartedActivities();

        // Delivers the result by calling the callback directly, as the system would after its
        // dialog.
        screen.onRequestPermissionsResult(88, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(started(service));
        assertEquals("next.screen", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void denialStartsNoServiceButGoesOn() {
        SimpleGrantPermissionActivity screen = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, request()).setup().get();
        shadowOf(app).clearNextStartedActivities();

        screen.onRequestPermissionsResult(88, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(started(service));
        assertEquals("next.screen", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGrantedPermissionIsNotAskedAgain() {
        // The permission is granted before the screen is built, so the screen must skip the
        // request.
        shadowOf(app).grantPermissions(LOCATION);
        SimpleGrantPermissionActivity screen = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, request()).setup().get();

        // null means no request was ever made.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertFalse(started(service));
        assertEquals("next.screen", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }
}
