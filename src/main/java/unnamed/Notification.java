package unnamed;

/**
 * A notification as the notifications list shows it.
 */
public class Notification {

    public final NotificationMessage message;

    public Notification(NotificationMessage message) {
        this.message = message;
    }
}
