package unnamed;

/**
 * A notification about a point of interest (context NOTIFICATION_CONTEXT_POI).
 */
public class PoiNotification extends Notification {

    public final PoiItem poi;

    public PoiNotification(NotificationMessage message, PoiItem poi) {
        super(message);
        this.poi = poi;
    }
}
