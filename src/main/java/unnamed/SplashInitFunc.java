/*
 * Supplies a Completable that loads collections for the current locale and flattens and maps them.
 * It passes each item to an ItemSink, gathers the items into a list and runs that list through a
 * SyncTransformer. onErrorComplete turns any failure into completion.
 */
package unnamed;

import io.calvaza.app.activities.SplashActivity;

import rx.Completable;
import rx.functions.Func0;

public class SplashInitFunc implements Func0<Completable> {

    public SplashInitFunc(SplashActivity activity) {
    }

    @Override
    public Completable call() {
        return ContinuumSdk.collectionRepo.loadCollections(((PreferenceLocaleProvider) ComponentHolder.localeProvider()).getLocale())
                .flatMapObservable(new SplashFlatMapper())
                .flatMap(new SplashCollectionMapper(this))
                .doOnNext(new ItemSink<>())
                .toList()
                .compose(new SyncTransformer(new SplashSubscriber()))
                .toCompletable()
                .onErrorComplete();
    }
}
