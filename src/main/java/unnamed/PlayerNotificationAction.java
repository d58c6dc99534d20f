package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/**
 * A button of the audio player's notification.
 */
public class PlayerNotificationAction extends NotificationCompat.Action {

    public PlayerNotificationAction(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
