package unnamed;

import android.content.Context;

/**
 * The provider that UpdateService hands its notification controller.
 */
public class NotificationBuilderFactory extends DefaultNotificationBuilderProvider {

    public NotificationBuilderFactory(Context context, ContentCollectionRepository repository) {
        super(context, repository);
    }
}
