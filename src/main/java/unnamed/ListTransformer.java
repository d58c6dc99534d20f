package unnamed;

import java.util.List;

import rx.Single;

/**
 * Runs a list request on the provider's io scheduler and reports it on its ui scheduler.
 */
public class ListTransformer<T> implements Single.Transformer<List<T>, List<T>> {

    public final SchedulerProvider provider;

    public ListTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Single<List<T>> call(Single<List<T>> single) {
        return single.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
