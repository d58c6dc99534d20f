/*
 * A flatMap step that wraps each asset in a one-item Observable, so every incoming asset is
 * emitted again unchanged and in order.
 */
package unnamed;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits each asset that passed the repository's filter.
 */
public class AssetFlatMapper implements Func1<AssetReference, Observable<AssetReference>> {

    public final CompositeMapRepository repository;

    public AssetFlatMapper(CompositeMapRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<AssetReference> call(AssetReference asset) {
        return Observable.just(asset);
    }
}
