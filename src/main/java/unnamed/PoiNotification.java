package unnamed;

/**
 * A notification with the point of interest that its params name.
 */
public class PoiNotification extends Notification {

    public final PoiItem poi;

    public PoiNotification(NotificationMessage message, PoiItem poi) {
        super(message);
        this.poi = poi;
    }
}
