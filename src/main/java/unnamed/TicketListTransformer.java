package unnamed;

/**
 * Runs the ticket store's work on the provider's io scheduler and reports it on its ui scheduler.
 */
public class TicketListTransformer extends ListTransformer<TicketInfo> {

    public TicketListTransformer(SchedulerProvider provider) {
        super(provider);
    }
}
