/*
 * Looks up the collections with the tag among rows not marked deleted and wraps the first in a
 * Single.
 */
package unnamed;

import java.util.List;

import rx.Single;
import rx.functions.Func0;

/**
 * The undeleted collection tagged with the key, or null when there is none.
 */
public class CachedFileQuery implements Func0<Single<CachedFile>> {

    public final CollectionItemRepository repository;
    public final String key;

    public CachedFileQuery(CollectionItemRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public Single<CachedFile> call() {
        // The key is bound as a query argument rather than put into the SQL text; the query runs
        // when call() runs, before any subscriber.
        List<CachedFile> rows = ((DatabaseExecutor) repository.database).rawQuery(new SqlQuery(
                "SELECT * FROM continuum_collections WHERE tag = ? AND deleted = 0", new String[]{key}),
                repository.itemsMapper);
        return Single.just(CollectionUtils.firstItem(rows));
    }
}
