package unnamed;

import rx.Single;

/**
 * Runs a details request on the provider's io scheduler and reports it on its ui scheduler.
 */
public class DetailsTransformer implements Single.Transformer<DetailedEvent, DetailedEvent> {

    public final SchedulerProvider provider;

    public DetailsTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Single<DetailedEvent> call(Single<DetailedEvent> single) {
        return single.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
