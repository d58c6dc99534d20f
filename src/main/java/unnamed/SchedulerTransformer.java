package unnamed;

import rx.Single;

/**
 * Runs a load on the provider's io scheduler and hands its result on on the ui scheduler.
 */
public class SchedulerTransformer implements Single.Transformer {

    public final SchedulerProvider provider;

    public SchedulerTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object call(Object single) {
        return ((Single<?>) single).subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
