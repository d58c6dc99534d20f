package unnamed;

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
     * Every notification, of a POI or of a tour, is listed in the row of a POI notification
     * (PoiNotificationViewHolder): its params' extra is the POI's id, key its title and value its
     * description.
     */
    public void show(NotificationMessage message, boolean newest) {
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
