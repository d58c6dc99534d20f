package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

/**
 * A button of the audio player's notification.
 */
public class PlayerNotificationAction extends Notification.Action {

    public PlayerNotificationAction(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
