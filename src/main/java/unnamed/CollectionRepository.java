package unnamed;

import java.util.List;

import rx.Completable;
import rx.Single;

/**
 * The local store of collections and their items.
 */
public interface CollectionRepository {

    Completable replaceCollectionItem(String collectionId, String nodeId, Long timestamp);

    Single<List<CachedFile>> loadItems();
}
