/*
 * Covers the default notifications that the rules raise: how they are stored, broadcast, listed
 * and opened. `raise` feeds a SHOW_NOTIFICATION_DEFAULT action to `NativeCallback` and then drains
 * the main looper. The tests read the repository's database directly or the notifications screen's
 * recycler items. One test goes through the whole path: a tour start, the beacon ranging service,
 * a ranging callback, the posted system notification and its tap. IO work runs immediately on the
 * calling thread, so raises are stored before the next line runs.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import io.calvaza.android.geolocation.beacon.BeaconService;
import io.calvaza.android.rulesengine.engine.constants.NotificationType;
import io.calvaza.app.services.location.DefaultBeaconService;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.service.Callback;
import org.altbeacon.beacon.service.RangingData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.AnalyticsEvent;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.DatabaseExecutor;
import unnamed.EventType;
import unnamed.NativeCallback;
import unnamed.NotificationByIdQuery;
import unnamed.NotificationMessage;
import unnamed.NotificationRepository;
import unnamed.NotificationsQuery;
import unnamed.PoiNotification;
import unnamed.RequestDispatcher;
import unnamed.ServiceLocator;

/** The notifications that the rules raise, on the notifications screen (the app as it starts). */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * The broadcast action under which a raised default notification is announced, and the filter
     * the first test listens on.
     */
    static final String ACTION = "io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT";

    @Before
    public void setUp() {
        // Both locator fields are cleared before each test, so the getters used below do not reuse
        // an earlier test's sender or repository.
        ServiceLocator.intentSender = null;
        ServiceLocator.notificationRepository = null;
        // RxJava's IO scheduler is swapped for the immediate one, so repository work runs
        // synchronously on the caller.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        // Also undoes what `PoiScreens.setUp` installed for the beacon test.
        PoiScreens.reset();
    }

    static void raise(String context, String title) {
        // In the raised JSON, tourId is always "7" and the extra is always "42". Only the context
        // and the title (the params' key) vary.
        new NativeCallback().apply("{\"action\":\"SHOW_NOTIFICATION_DEFAULT\",\"tourId\":\"7\",\"context\":\"" + context
                + "\",\"params\":{\"key\":\"" + title + "\",\"value\":\"Enjoy the visit\",\"extra\":\"42\"}}");
        // Delivers the work that the raise posted to the main thread, such as the broadcast and
        // any on-screen update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(NotificationActivity activity, int position) {
        // Each recycler item is a `PoiNotification`, whose poi carries the row's title.
        return ((PoiNotification) activity.recyclerView.getItems().get(position)).poi.title;
    }

    /** The broadcast carries the id that the screen's receiver looks the new notification up by. */
    @Test
    public void raisedNotificationIsStoredUnderTheIdItsBroadcastCarries() {
        final List<Intent> sent = new ArrayList<>();
        ServiceLocator.getIntentSender().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(ACTION));
        raise("1", "Welcome");
        raise("1", "Closing soon");

        NotificationRepository repository = ServiceLocator.getNotificationRepository();
        DatabaseExecutor database = (DatabaseExecutor) repository.database;
        // Index 1 is the broadcast of the second raise, "Closing soon". -1 is returned only if the
        // extra is missing.
        long id = sent.get(1).getLongExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", -1L);
        List<NotificationMessage> found = database.query(new NotificationByIdQuery(repository, id), repository.converter);
        assertEquals(1, found.size());
        NotificationMessage message = found.get(0);
        assertSame(NotificationType.DEFAULT, message.type);
        // The raise's tourId "7" is stored as the message's context, while the raise's context "1"
        // comes back as the params' JS key.
        assertEquals("7", message.context);
        assertEquals("1", message.params.getJsKey());
        assertEquals("Closing soon", message.key.key);
        assertEquals("Enjoy the visit", message.key.value);
        assertEquals("42", message.key.extra);
        // Both raises were stored, not just the one looked up by id.
        assertEquals(2, database.query(new NotificationsQuery(repository), repository.converter).size());
    }

    /** Stored notifications, of POIs and tours, are listed newest first; one raised while the screen is open goes on top. */
    @Test
    public void listsStoredNotificationsNewestFirstAndAddsNewOnesOnTop() {
        raise("1", "Welcome");
        raise("2", "A tour notification");
        raise("1", "Closing soon");
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.recyclerView.getItems().size());
        // Three raises listed newest first: the third, then the second (the tour one, context
        // "2"), then the first.
        assertEquals("Closing soon", title(activity, 0));
        assertEquals("A tour notification", title(activity, 1));
        assertEquals("Welcome", title(activity, 2));
        // The row's poi id is the "42" passed as the raise's extra.
        assertEquals("42", ((PoiNotification) activity.recyclerView.getItems().get(0)).poi.id);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_container).getVisibility());

        raise("1", "Last entry");
        // The open screen's receiver adds the new notification at position 0 without a reload.
        assertEquals(4, activity.recyclerView.getItems().size());
        assertEquals("Last entry", title(activity, 0));
    }

    /**
     * On a tour's stops, a beacon at a POI raises the POI's notification; its tap opens the
     * notifications screen, whose row is titled with the POI, and the POI's detail.
     */
    @Test
    public void aBeaconAtATourStopRaisesItsPoiNotificationWhoseTapOpensIt() throws Exception {
        PoiScreens.setUp("");
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission and the Bluetooth LE feature are granted so the tour start goes
        // on to beacon ranging.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The tour screen's start button.
        ((RequestDispatcher) AppRouter.eventBus).handle(new AnalyticsEvent(EventType.EVENT_TOUR_START_TOUR, CommonUtils.tourParams("tour-village")));
        // The POI list activity is built from the intent the tour start launched.
        Robolectric.buildActivity(PoiListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent ranging = shadowOf(app).getNextStartedService();
        // Other started services are skipped until the `DefaultBeaconService` one. If none exists,
        // the queue returns null and this line fails.
        while (!DefaultBeaconService.class.getName().equals(ranging.getComponent().getClassName())) {
            ranging = shadowOf(app).getNextStartedService();
        }
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(DefaultBeaconService.class, ranging).create().startCommand(0, 1);
        Beacon beacon = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6")
                .setId2("1").setId3("1").setRssi(-60).setTxPower(-59).build();
        // Delivers the beacon to the app as an AltBeacon ranging callback, bundled the way the
        // library's service sends it.
        new Callback(app.getPackageName()).call(app, "rangingData",
                new RangingData(List.of(beacon), BeaconService.ALL_BEACONS_REGION).toBundle());
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one system notification, titled with the POI's name, was posted for the beacon.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("The fountain", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The intent saved in the notification's content pending intent is the one its tap would
        // start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 480×800 creates the row views; without a layout,
        // `getChildAt(0)` would be null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        activity.recyclerView.layout(0, 0, 480, 800);
        // On screen the row's title is prefixed "Nearby: ".
        assertEquals("Nearby: The fountain", ((TextView) activity.recyclerView.getChildAt(0)
                .findViewById(R.id.details_notification_title)).getText().toString());
        // The tap also opened the detail of that one POI.
        assertEquals(List.of("poi-fountain"), PoiScreens.openedPois());
    }

    /** No notification: the empty view shows, and a broadcast whose id matches nothing adds nothing. */
    @Test
    public void withoutNotificationsTheEmptyViewShows() {
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());

        // A broadcast whose id 999 matches no stored row leaves the list empty and the empty view
        // shown.
        ServiceLocator.getIntentSender().send(new Intent(ACTION)
                .putExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", 999L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
    }
}
