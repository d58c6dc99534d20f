package unnamed;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.app.activities.NotificationActivity;
import io.calvaza.app.views.notification.NotificationRecyclerView;

import rx.Subscription;

/**
 * Puts the stored notifications on the notifications screen.
 */
public class NotificationPresenter {

    public final NotificationView view;
    public final NotificationInteractor interactor;
    public Subscription subscription;

    public NotificationPresenter(NotificationView view, NotificationInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * Only a notification about a POI has a view (PoiNotificationViewHolder), so others are not
     * listed. Its params name the POI: extra its id, key its title and value its description.
     */
    public void show(NotificationMessage message, boolean newest) {
        if (!NotificationContext.NOTIFICATION_CONTEXT_POI.equals(message.params.getJsKey())) {
            return;
        }
        PoiItem.Builder poi = new PoiItem.Builder();
        poi.id = message.key.extra;
        poi.title = message.key.key;
        poi.description = message.key.value;
        NotificationRecyclerView list = ((NotificationActivity) view).recyclerView;
        int position = newest ? 0 : list.getItems().size();
        list.getItems().add(position, new PoiNotification(message, poi.build()));
        list.adapter.notifyItemInserted(position);
    }
}
