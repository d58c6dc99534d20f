package unnamed;

import android.graphics.Bitmap;

import rx.Single;

/**
 * Runs the ticket store's work on the provider's io scheduler and reports it on its ui scheduler.
 */
public class CodeSingleTransformer implements Single.Transformer<Bitmap, Bitmap> {

    public final SchedulerProvider provider;

    public CodeSingleTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public Single<Bitmap> call(Single<Bitmap> single) {
        return single.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}
