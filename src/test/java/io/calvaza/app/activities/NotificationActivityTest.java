package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import io.calvaza.app.R;

import io.calvaza.android.rulesengine.engine.constants.NotificationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import unnamed.DatabaseExecutor;
import unnamed.NativeCallback;
import unnamed.NotificationByIdQuery;
import unnamed.NotificationMessage;
import unnamed.NotificationRepository;
import unnamed.NotificationsQuery;
import unnamed.PoiNotification;
import unnamed.ServiceLocator;

/** The notifications that the rules raise, on the notifications screen (the app as it starts). */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    static final String ACTION = "io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT";

    @Before
    public void setUp() {
        ServiceLocator.intentSender = null;
        ServiceLocator.notificationRepository = null;
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    static void raise(String context, String title) {
        new NativeCallback().apply("{\"action\":\"SHOW_NOTIFICATION_DEFAULT\",\"tourId\":\"7\",\"context\":\"" + context
                + "\",\"params\":{\"key\":\"" + title + "\",\"value\":\"Enjoy the visit\",\"extra\":\"42\"}}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(NotificationActivity activity, int position) {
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
        long id = sent.get(1).getLongExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", -1L);
        List<NotificationMessage> found = database.query(new NotificationByIdQuery(repository, id), repository.converter);
        assertEquals(1, found.size());
        NotificationMessage message = found.get(0);
        assertSame(NotificationType.DEFAULT, message.type);
        assertEquals("7", message.context);
        assertEquals("1", message.params.getJsKey());
        assertEquals("Closing soon", message.key.key);
        assertEquals("Enjoy the visit", message.key.value);
        assertEquals("42", message.key.extra);
        assertEquals(2, database.query(new NotificationsQuery(repository), repository.converter).size());
    }

    /** Stored POI notifications are listed newest first; one raised while the screen is open goes on top. */
    @Test
    public void listsStoredNotificationsNewestFirstAndAddsNewOnesOnTop() {
        raise("1", "Welcome");
        raise("2", "A tour notification");
        raise("1", "Closing soon");
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.recyclerView.getItems().size());
        assertEquals("Closing soon", title(activity, 0));
        assertEquals("Welcome", title(activity, 1));
        assertEquals("42", ((PoiNotification) activity.recyclerView.getItems().get(0)).poi.id);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_container).getVisibility());

        raise("1", "Last entry");
        assertEquals(3, activity.recyclerView.getItems().size());
        assertEquals("Last entry", title(activity, 0));
    }

    /** No notification: the empty view shows, and a broadcast whose id matches nothing adds nothing. */
    @Test
    public void withoutNotificationsTheEmptyViewShows() {
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());

        ServiceLocator.getIntentSender().send(new Intent(ACTION)
                .putExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", 999L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_container).getVisibility());
    }
}
