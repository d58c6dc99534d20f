package unnamed;

import rx.Observable;

/**
 * Runs a stream on the provider's io scheduler and delivers it on its ui scheduler.
 */
public class SyncTransformer<T> implements Observable.Transformer<T, T> {

    public final SchedulerProvider provider;

    public SyncTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
