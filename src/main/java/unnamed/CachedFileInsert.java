/*
 * Inserts a new collection whose tag and title are both the request's key, then wraps the first
 * row that the insert query maps back in a Single.
 */
package unnamed;

import java.util.List;

import rx.Single;
import rx.functions.Func0;

/**
 * Creates the collection of the request's key (tag and title) and gives the stored row.
 */
public class CachedFileInsert implements Func0<Single<CachedFile>> {

    public final CollectionItemRepository repository;
    public final FileRequest request;

    public CachedFileInsert(CollectionItemRepository repository, FileRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public Single<CachedFile> call() {
        Item collection = new Item();
        collection.tag = request.key;
        collection.title = request.key;
        List<CachedFile> inserted = ((DatabaseExecutor) repository.database).query(
                new InsertCollectionQuery(new FileWrite(repository, collection)), repository.itemsMapper);
        // The insert runs when call() runs, not on subscription; an empty result throws
        // IndexOutOfBoundsException here.
        return Single.just(inserted.get(0));
    }
}
