/*
 * Takes the Robolectric application, which the runner has already created, and checks the static
 * holders that its onCreate fills. Each check is a plain read of a global. The test passes only if
 * onCreate ran to its end without throwing.
 */
package io.calvaza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;
import unnamed.ApplicationHolder;
import unnamed.ContinuumSdk;
import unnamed.DatabaseHolder;
import unnamed.OnboardingDefaults;
import unnamed.ServiceLocator;
import unnamed.AnalyticsTracker;

/** The app starts: CalvazaApplication.onCreate runs to its end and joins the shared objects. */
@RunWith(RobolectricTestRunner.class)
public class CalvazaApplicationTest {

    @Test
    public void onCreateSetsTheSharedObjects() {
        CalvazaApplication app = (CalvazaApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationHolder.application);
        assertNotNull(AnalyticsTracker.getInstance());
        assertTrue(DatabaseHolder.database.isOpen());
        assertNotNull(AppContext.positionStore);
        assertNotNull(AppContext.dataStore);
        // The HTTP client must be the very instance that KioskNetwork returns as its default.
        assertSame(AppContext.httpClient, unnamed.KioskNetwork.getDefaultClient());
        assertNotNull(AppContext.transferEventSink);
        // config and panelParser must hold one and the same object.
        assertSame(AppContext.config, AppContext.panelParser);
        assertNotNull(ContinuumSdk.api);
        assertNotNull(ContinuumSdk.syncService);
        assertEquals(0xE61A3A6B, OnboardingDefaults.BACKGROUND_COLOR);
        assertNotNull(ServiceLocator.intentSender());
    }
}
