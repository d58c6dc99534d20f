package unnamed;

import java.util.List;

import rx.Single;
import rx.functions.Func0;

/**
 * The undeleted items of the collection tagged with the key that hold the node named by the query,
 * oldest first; empty when the node is not in that collection.
 */
public class AssociatedPackagesQuery implements Func0<Single<List<Options>>> {

    public final CollectionItemRepository repository;
    public final String key;
    public final String query;

    public AssociatedPackagesQuery(CollectionItemRepository repository, String key, String query) {
        this.repository = repository;
        this.key = key;
        this.query = query;
    }

    @Override
    public Single<List<Options>> call() {
        return Single.just(((DatabaseExecutor) repository.database).rawQuery(new SqlQuery(
                "SELECT item.node_id AS node_id, item.timestamp AS timestamp FROM continuum_collection_items AS item"
                        + " JOIN continuum_collections AS collection ON collection._id = item.collection_id"
                        + " WHERE collection.tag = ? AND collection.deleted = 0 AND item.deleted != 1"
                        + " AND item.node_id = ? ORDER BY item.timestamp",
                new String[]{key, query}), repository.contributionsMapper));
    }
}
