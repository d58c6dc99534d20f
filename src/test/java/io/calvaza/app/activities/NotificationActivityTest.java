package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import io.calvaza.android.rulesengine.engine.constants.NotificationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppContext;
import unnamed.ApplicationHolder;
import unnamed.DatabaseExecutor;
import unnamed.DatabaseHolder;
import unnamed.NativeCallback;
import unnamed.NotificationByIdQuery;
import unnamed.NotificationMessage;
import unnamed.NotificationRepository;
import unnamed.NotificationsQuery;
import unnamed.ServiceLocator;

/** The notifications that the rules raise, as the notifications screen reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationActivityTest {

    static final String ACTION = "io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT";

    @Before
    public void openDatabase() {
        Application application = RuntimeEnvironment.getApplication();
        ApplicationHolder.application = application;
        ServiceLocator.intentSender = null;
        ServiceLocator.notificationRepository = null;
        DatabaseHolder.initialize(application, AppContext.databaseConfig(), "calvaza.db", 2);
    }

    static void raise(String title) {
        new NativeCallback().apply("{\"action\":\"SHOW_NOTIFICATION_DEFAULT\",\"tourId\":\"7\",\"context\":\"1\","
                + "\"params\":{\"key\":\"" + title + "\",\"value\":\"Enjoy the visit\",\"extra\":\"42\"}}");
        shadowOf(Looper.getMainLooper()).idle();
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
        raise("Welcome");
        raise("Closing soon");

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
}
