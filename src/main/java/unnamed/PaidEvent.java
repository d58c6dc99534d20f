package unnamed;

/**
 * An event with a ticket.
 */
public class PaidEvent {
}
