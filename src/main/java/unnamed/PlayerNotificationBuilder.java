/*
 * Collects the notification's parts in public fields and setters, then build turns them into a
 * platform notification. The notification field's icon supplies the small icon, and the actions
 * are added in list order. Each call to build makes a new Notification from the current field
 * values.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;

/**
 * The audio player's notification under construction: the fields that AudioPlayerNotification
 * sets in place, built into a platform notification.
 */
public class PlayerNotificationBuilder {

    public final Context context;
    /**
     * Null before API 26, where notifications have no channel.
     */
    public final String channelId;
    /**
     * Holds the small icon.
     */
    public final Notification notification = new Notification();
    public final ArrayList<PlayerNotificationAction> actions = new ArrayList<>();
    /**
     * Passed to setShowWhen, so the timestamp shows unless a caller sets this false.
     */
    public boolean showWhen = true;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Bitmap largeIcon;

    public PlayerNotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public PlayerNotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public PlayerNotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public Notification build() {
        // The constructor that takes a channel exists only from API 26 (O); on older versions
        // channelId is never read.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Of the notification field, only icon is read. A null title, text or large icon is passed
        // on as is.
        builder.setSmallIcon(notification.icon)
                .setShowWhen(showWhen)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setLargeIcon(largeIcon);
        // Actions show in the order they were added to the list.
        for (PlayerNotificationAction action : actions) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
