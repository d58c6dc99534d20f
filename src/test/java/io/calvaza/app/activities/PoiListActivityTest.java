/*
 * Robolectric tests of the POI list screen in its three modes: a started tour's stops, the stored
 * bookmarks, and the menu's list of all POIs. They also cover the screen's map and notifications
 * buttons and the onboarding hints it shows. Each screen is reached the way the app reaches it:
 * opened dispatches an event through AppRouter.eventBus and returns the intent the rules started,
 * and start checks that intent resolves to PoiListActivity and builds it. start waits until the
 * presenter's item subscription is unsubscribed, which happens once the POIs are delivered. opened
 * and start are also used by PoiDetailActivityTest.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.calvaza.android.map.views.osm.OsmMapView;
import io.calvaza.android.onboarding.activities.OnboardingActivity;
import io.calvaza.android.onboarding.activities.OnboardingActivityTest;
import io.calvaza.app.views.images.UrlImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.ContentUpdater;
import unnamed.EventType;
import unnamed.PoiOverflowDialog;
import unnamed.PoiRepository;
import unnamed.RequestDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PoiListActivityTest {

    @After
    public void tearDown() {
        // Closes the content database opened by the test, since statics survive between
        // Robolectric tests.
        PoiScreens.reset();
    }

    /** The screen that the rules open on the event, started. */
    static Intent opened(AnalyticsEvent event) {
        ((RequestDispatcher) AppRouter.eventBus).dispatch(event);
        // Returns null when the rules started no activity. setUp clears the queue, so after a
        // single dispatch this is the activity that dispatch started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The started tour's list, waited for until the POIs are delivered (which ends their subscription). */
    static PoiListActivity start() throws InterruptedException {
        // Opens the "tour-village" tour's list through its start event.
        return start(opened(new AnalyticsEvent(EventType.EVENT_TOUR_START_TOUR, CommonUtils.tourParams("tour-village"))));
    }

    static PoiListActivity start(Intent intent) throws InterruptedException {
        // Resolving first means a route to the wrong screen fails here, not later in the build.
        assertEquals(PoiListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PoiListActivity activity = Robolectric.buildActivity(PoiListActivity.class, intent).setup().get();
        // The subscription ends once the items are delivered, so after this the list's items are
        // complete.
        SplashActivityTest.await(() -> activity.presenter.itemsSubscription.isUnsubscribed());
        return activity;
    }

    @Test
    public void listsTheStartedToursStopsAndATappedRowOpensItsDetailInTheTour() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();

        // The village tour has three stops, and the mill is the second (index 1).
        assertEquals(3, activity.poiListView.getItems().size());
        assertEquals("poi-mill", activity.poiListView.getItems().get(1).id);
        activity.poiListView.getLayoutManager().findViewByPosition(1).performClick();
        // Delivers the work posted by the row's click, which ends in the detail screen being
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity leaves the intent in the queue. Taking it with
        // getNextStartedActivity would leave openedPois nothing to find below.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("tour-village", detail.getStringExtra(PoiScreens.EXTRA + "TOUR_ID"));
        // openedPois drains the queue and keeps only detail launches, so this also proves the tap
        // opened exactly one detail screen.
        assertEquals(List.of("poi-mill"), PoiScreens.openedPois());
    }

    @Test
    public void theBookmarkListListsTheStoredBookmarksAndOpensThem() throws Exception {
        PoiScreens.setUp("");
        // The two POIs are bookmarked one after the other, chapel then fountain; each bookmark is
        // stored asynchronously.
        for (String pid : new String[]{"poi-chapel", "poi-fountain"}) {
            int stored = PoiRepository.bookmarkedPids().length;
            PoiOverflowDialog.bookmark(pid);
            // Waits up to 200 rounds of 10 ms until the stored count changes from the count read
            // before the call. This keeps the second bookmark from starting before the first is
            // stored.
            for (int i = 0; i < 200 && PoiRepository.bookmarkedPids().length == stored; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The header's back image, as the start's content update extracts it.
        File settingsAssets = ContentUpdater.getSettingsAssetFolderProvider().get();
        // The settings asset folder may not exist yet in a fresh test environment, and the copy
        // needs it.
        settingsAssets.mkdirs();
        // REPLACE_EXISTING lets the copy succeed when an earlier run left the file behind.
        Files.copy(new File("src/main/assets/calvaza-ui/settings-assets/back.png").toPath(), new File(settingsAssets, "back.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        PoiListActivity activity = start(opened(CommonUtils.selectLinkEvent("calvaza://local/bookmark:list")));
        // Two bookmarks are stored, so the empty message stays hidden.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        UrlImageView back = activity.findViewById(io.calvaza.app.R.id.header_left_button);
        // The header image loads asynchronously; polls up to 200 rounds of 10 ms until it is a
        // BitmapDrawable, so the cast below does not fail.
        for (int i = 0; i < 200 && !(back.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((BitmapDrawable) back.getDrawable()).getBitmap());

        assertEquals(2, activity.poiListView.getItems().size());
        // The fountain, bookmarked second, is at index 0, so the row at position 1 is the chapel.
        assertEquals("poi-fountain", activity.poiListView.getItems().get(0).id);
        activity.poiListView.getLayoutManager().findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("poi-chapel"), PoiScreens.openedPois());

        activity.mapButton.performClick();
        // The intent is taken from the list activity's own shadow, the activity that started the
        // map.
        PoiMapActivity map = Robolectric.buildActivity(PoiMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.levelSpinner.mapAdapter.getCount());
    }

    @Test
    public void theMenusListHasItsTitleAndListsThePoisByNumber() throws Exception {
        PoiScreens.setUp("");
        // The content database is the first .sqlite file in the content folder that setUp filled.
        File db = PoiScreens.contentFolder().listFiles((dir, name) -> name.endsWith(".sqlite"))[0];
        try (SQLiteDatabase content = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Gives the well the reference "10" before the screen opens, so the list's ordering by
            // number is what places it.
            content.execSQL("UPDATE NODE SET reference = ? WHERE pid = ?", new Object[]{"10", "poi-well"});
        }
        PoiListActivity activity = start(opened(CommonUtils.selectLinkEvent("calvaza://local/poi:list")));

        // The header text is the title and subtitle run together with no separator.
        assertEquals("Points of interestAround the village", activity.titleView.getText().toString());
        // With its reference set to "10", the well is expected last, after the fountain, the mill
        // and the chapel.
        assertEquals(List.of("poi-fountain", "poi-mill", "poi-chapel", "poi-well"),
                activity.poiListView.getItems().stream().map(item -> item.id).collect(Collectors.toList()));
    }

    @Test
    public void aFilterThatHidesEveryPoiLeavesTheListEmpty() throws Exception {
        // The extra script defines POI_LIST_VISIBLE to return false for every pid, so the list's
        // filter drops all the tour's stops.
        PoiScreens.setUp("function POI_LIST_VISIBLE(pid) { return false; }");
        PoiListActivity activity = start();

        // The list still completes its load and delivers zero items; no stop leaks past the
        // filter.
        assertEquals(0, activity.poiListView.getAdapter().getItemCount());
    }

    @Test
    public void theStartedToursListShowsTheNotificationsButtonWhichOpensThem() throws Exception {
        PoiScreens.setUp("");
        View button = start().findViewById(io.calvaza.app.R.id.header_right_button);

        // The button is visible on the started tour's list, and its tap is expected to open
        // NotificationActivity.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBookmarkListWithoutBookmarksShowsItsMessage() throws Exception {
        PoiScreens.setUp("");
        // No bookmark was stored after setUp, so the bookmark list opens empty.
        PoiListActivity activity = start(opened(CommonUtils.selectLinkEvent("calvaza://local/bookmark:list")));

        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // The empty view is a TextView holding the list's empty message.
        assertEquals("No points of interest", ((TextView) activity.emptyView).getText().toString());
    }

    @Test
    public void theMapButtonOpensTheToursMapWithItsStops() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();

        activity.mapButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiMapActivity.class.getName(), intent.getComponent().getClassName());
        PoiMapActivity map = Robolectric.buildActivity(PoiMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.levelSpinner.mapAdapter.getCount());
        // The tour's map carries markers for only the fountain and the mill. The key set is
        // compared as a set, so marker order does not matter.
        assertEquals(new TreeSet<>(List.of("poi-fountain", "poi-mill")),
                ((OsmMapView) map.mapView.mapView).markerRegistry.itemsById.keySet());
    }

    @Test
    public void theListsAndTheMapsHintsShowThroughTheOnboardingScreen() throws Exception {
        PoiScreens.setUp("");
        PoiListActivity activity = start();
        // The first hint is launched after a delay, so 300 ms of main-looper time are run before
        // the onboarding intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());

        OnboardingActivity onboarding = OnboardingActivityTest.start(intent);
        assertEquals("Search the collection", onboarding.onboardingView.text);
        // Dismissing the first hint lets the next one show after the 2 s of looper time run below.
        onboarding.onDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Find your way on the map", onboarding.onboardingView.text);

        activity.mapButton.performClick();
        Robolectric.buildActivity(PoiMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the map adds its own hint, which the list activity launches as the next
        // onboarding screen.
        assertEquals("Choose a floor", OnboardingActivityTest.start(shadowOf(activity).getNextStartedActivity()).onboardingView.text);
    }
}
