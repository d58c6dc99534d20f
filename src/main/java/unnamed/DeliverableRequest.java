package unnamed;

/**
 * A request whose result is delivered to a listener.
 */
public class DeliverableRequest {
}
