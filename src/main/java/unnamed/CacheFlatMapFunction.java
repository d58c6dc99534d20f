package unnamed;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * The nodes of the collection that the loader gave, from the loader's repository.
 */
public class CacheFlatMapFunction implements Func1<CachedFile, Single<List<Options>>> {

    public final CachedFileLoader loader;

    public CacheFlatMapFunction(CachedFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public Single<List<Options>> call(CachedFile collection) {
        return ((CollectionItemRepository) loader.repository).loadCollections(collection.id);
    }
}
