package unnamed;

/**
 * The tickets hub's routes; its tiles carry them as links (guide://local/tickets:...).
 */
public class TicketLinks {
}
