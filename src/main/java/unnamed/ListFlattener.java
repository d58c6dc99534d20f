package unnamed;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits a list's assets one by one.
 */
public class ListFlattener implements Func1<List<AssetReference>, Observable<AssetReference>> {

    @Override
    public Observable<AssetReference> call(List<AssetReference> assets) {
        return Observable.from(assets);
    }
}
