/*
 * For any notification context, gives a listener that posts one system notification per
 * rules-engine call. Each call makes sure the channel exists and builds an intent to the
 * notifications screen that carries the tour id and the stored notification id. It then posts the
 * notification under a fresh id from a counter that all listeners share.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.android.rulesengine.engine.model.NotificationParams;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives the listener that shows a rules notification: its title is the params' key, its text
 * their value, and a tap opens the notifications screen on it (its stored id).
 */
public class DefaultNotificationListenerFactory implements Converter<NotificationContext, NotificationListener> {

    private static final String CHANNEL = "rules";
    /**
     * Static, so ids rise across all listeners: the first notification gets 1 and the next gets 2.
     * The count starts again at 1 in a new process, and notify with an id already in use replaces
     * that notification.
     */
    private static final AtomicInteger lastId = new AtomicInteger();

    @Override
    public NotificationListener convert(NotificationContext notificationContext) {
        return new NotificationListener() {
            @Override
            public void onNotification(String tourId, NotificationParams params, long notificationId) {
                Context context = AppEnvironment.getAppContext();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26 on. Creating a channel whose id already exists
                // keeps that one channel, so repeating the call on each notification adds none.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                            context.getApplicationInfo().loadLabel(context.getPackageManager()),
                            NotificationManager.IMPORTANCE_DEFAULT));
                }
                Intent open = new Intent().setClassName(context, "io.calvaza.app.activities.NotificationActivity")
                        .putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", tourId)
                        .putExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", notificationId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same id is also the PendingIntent's request code. Extras do not count when
                // intents are compared, so with a shared code FLAG_UPDATE_CURRENT would overwrite
                // the tour and notification ids held by earlier notifications.
                int id = lastId.incrementAndGet();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, id, open,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Without params the notification has no title or text.
                if (params != null) {
                    builder.setContentTitle(params.key).setContentText(params.value);
                }
                manager.notify(id, builder.build());
            }
        };
    }
}
