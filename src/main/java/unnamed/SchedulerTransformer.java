package unnamed;

import rx.Single;

/**
 * Runs a load on the provider's io scheduler and hands its result on on the ui scheduler.
 */
public class SchedulerTransformer<T> implements Single.Transformer<T, T> {

    public final SchedulerProvider provider;

    public SchedulerTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Single<T> call(Single<T> single) {
        return single.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
