package unnamed;

import android.content.Context;

/**
 * The provider that UpdateService hands its notification controller.
 */
public class NotificationBuilderFactory extends DefaultNotificationBuilderProvider {

    public NotificationBuilderFactory(Context context, CollectionRepository2 repository) {
        super(context, repository);
    }
}
