/*
 * Builds the notice shown while a tour updates: the audio icon is set directly on the wrapped
 * notification, the title is the app name, and the text is the tour's title, looked up by asset
 * SKU.
 */
package unnamed;

import android.content.Context;

import com.evvivo.native_android_sdk.R;

/**
 * The update notice: the app's name over the title of the tour being updated.
 */
public class DefaultNotificationBuilderProvider implements NotificationBuilderProvider {

    public final Context context;
    public final ContentCollectionRepository repository;

    public DefaultNotificationBuilderProvider(Context context, ContentCollectionRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public NotificationBuilder createBuilder(boolean updateTour, String assetSku) {
        NotificationBuilder notification = new NotificationBuilder(context, null);
        notification.notification.icon = io.calvaza.app.R.drawable.ic_audio_notification;
        notification.setContentTitle(context.getString(R.string.app_name));
        // toBlocking().value() waits on the calling thread for the title and rethrows if the
        // lookup fails; updateTour does not affect the result.
        notification.setContentText(repository.getTitle(assetSku).toBlocking().value());
        return notification;
    }
}
