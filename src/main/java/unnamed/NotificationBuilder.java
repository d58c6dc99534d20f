package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * androidx's notification builder, with its progress and auto-cancel set through fields that
 * build() applies; notification carries the small icon (its icon) to build().
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public boolean autoCancel;
    public final Notification notification;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        this.notification = new Notification();
    }

    @Override
    public Notification build() {
        setProgress(progressMax, progress, progressIndeterminate);
        setAutoCancel(autoCancel);
        setSmallIcon(notification.icon);
        return super.build();
    }
}
