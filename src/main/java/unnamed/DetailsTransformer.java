package unnamed;

/**
 * Runs a details request on the provider's io scheduler and reports it on its ui scheduler.
 */
public class DetailsTransformer extends SchedulerTransformer<DetailedEvent> {

    public DetailsTransformer(SchedulerProvider provider) {
        super(provider);
    }
}
