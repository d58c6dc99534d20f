package unnamed;

import java.util.List;

/**
 * Runs a list request on the provider's io scheduler and reports it on its ui scheduler.
 */
public class ListTransformer<T> extends SchedulerTransformer<List<T>> {

    public ListTransformer(SchedulerProvider provider) {
        super(provider);
    }
}
