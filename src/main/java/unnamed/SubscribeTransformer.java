package unnamed;

import rx.Completable;

/**
 * Runs a request on the provider's io scheduler and reports it on its ui scheduler.
 */
public class SubscribeTransformer implements Completable.Transformer {

    public final SchedulerProvider provider;

    public SubscribeTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Completable call(Completable completable) {
        return completable.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
