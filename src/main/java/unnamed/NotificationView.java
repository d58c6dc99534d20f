package unnamed;

/**
 * The notifications screen as its presenter knows it (NotificationActivity).
 */
public interface NotificationView {
}
