/*
 * Robolectric tests of the AR image search screen. Before each test, openScreen swaps the rules
 * engine for SearchScreens' recorder and copies the bundled target collection into the settings
 * asset folder. Only then does it build the activity, so the camera view finds the file when it
 * starts. The collection test reads the camera view's private fields by reflection and waits for
 * the load to finish. The recognition test calls the callback directly, and the menu test resolves
 * the intent that a menu entry builds.
 */
package io.calvaza.app.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvivo.EvvivoSDK;

import io.calvaza.app.R;
import io.calvaza.app.activities.MenuNavigationTest;
import io.calvaza.app.activities.PoiScreens;
import io.calvaza.app.activities.TourDetailActivityTest;
import io.calvaza.app.evvivo.EvvivoCameraView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

import unnamed.ContentUpdater;

/** The AR screen starts the SDK and loads the bundled target collection; the SDK's licence check refuses it. */
@RunWith(RobolectricTestRunner.class)
public class PoiEvvivoSearchActivityTest {

    private PoiEvvivoSearchActivity activity;

    @Before
    public void openScreen() throws Exception {
        SearchScreens.recordEvents();
        // The settings' assets as the start's content update extracts them: the bundled target collection.
        File folder = ContentUpdater.getSettingsAssetFolderProvider().get();
        folder.mkdirs();
        // REPLACE_EXISTING lets the copy succeed when an earlier test already left the file in the
        // folder.
        Files.copy(new File("src/main/assets/calvaza-ui/settings-assets/targets.wtc").toPath(), new File(folder, "targets.wtc").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        activity = Robolectric.buildActivity(PoiEvvivoSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SearchScreens.reset();
    }

    /**
     * getDeclaredField on the runtime class finds only fields declared in that exact class. A
     * field from a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void screenLoadsTheCollectionAndReachesTheLicenceRefusal() throws Exception {
        EvvivoCameraView camera = activity.findViewById(R.id.evvivo_camera_view);
        Subscription load = (Subscription) field(camera, "subscription");
        // Waits up to 200 × 10 ms, about 2 s of real time, for the load's subscription to end.
        for (int i = 0; i < 200 && !load.isUnsubscribed(); i++) {
            Thread.sleep(10);
        }
        // Then runs the main-thread callbacks that the finished load posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(load.isUnsubscribed());
        // The collection loaded and its image tracker was made; the core refused the licence, so nothing is recognised.
        Object trackers = ((EvvivoSDK) field(camera, "evvivoSdk")).getTrackerManager();
        // The collection gave exactly one image tracker, yet no event was recorded, because the
        // licence was refused.
        assertEquals(1, ((List<?>) field(trackers, "imageTrackers")).size());
        assertTrue(SearchScreens.sent.isEmpty());
    }

    /** The menu's image search searches the tour that the visitor started. */
    @Test
    public void theMenusImageSearchSearchesTheStartedTour() throws Exception {
        PoiScreens.setUp("");
        TourDetailActivityTest.startTour("tour-village");
        Intent search = MenuNavigationTest.openEntry("calvaza://local/SearchEvvivo");
        // Resolving the intent proves that the menu's link targets this screen.
        assertEquals(PoiEvvivoSearchActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(search, 0).activityInfo.name);
        // The id of the tour started above is passed on as TOUR_ID.
        assertEquals("tour-village", search.getStringExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID"));
    }

    @Test
    public void recognisedTargetOpensItsPoi() {
        // Target 2_front leads to poi-mill, the same POI as number 2 in the other searches, with
        // origin "image".
        activity.onImageRecognition("2_front");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EVENT_SELECT_SEARCH_RESULT \"poi-mill\" \"image\"", SearchScreens.openedPoi());
    }
}
