package unnamed;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * androidx's notification builder, for a channel (null before Android O).
 */
public class NotificationCompatBuilder extends NotificationCompat.Builder {

    public NotificationCompatBuilder(Context context, String channelId) {
        super(context, channelId);
    }
}
