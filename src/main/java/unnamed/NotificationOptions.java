package unnamed;

/**
 * How a stored notification is read back; it carries no option yet.
 */
public class NotificationOptions {
}
