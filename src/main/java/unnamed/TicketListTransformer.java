package unnamed;

import java.util.List;

import rx.Single;

/**
 * Runs the ticket store's work on the provider's io scheduler and reports it on its ui scheduler.
 */
public class TicketListTransformer implements Single.Transformer<List<TicketInfo>, List<TicketInfo>> {

    public final SchedulerProvider provider;

    public TicketListTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Single<List<TicketInfo>> call(Single<List<TicketInfo>> single) {
        return single.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
