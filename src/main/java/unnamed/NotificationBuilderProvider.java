package unnamed;

/**
 * Makes the update notices; DefaultNotificationBuilderProvider is the one there is.
 */
public interface NotificationBuilderProvider {
}
