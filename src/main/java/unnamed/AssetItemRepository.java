package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The content's assets, read from the content database's related-asset rows (id, key, name,
 * tags) on each subscription.
 */
public class AssetItemRepository implements ItemRepository {

    @Override
    public Observable<List<AssetReference>> getAllItems() {
        return query(new SqlQuery("SELECT * FROM VIEW_RELATED_ASSET", new String[0]));
    }

    /**
     * The node's assets, and its steps' (a tour's stops) but for their external links, which are
     * no files.
     */
    @Override
    public Observable<List<AssetReference>> getItemsByName(String name) {
        return query(new SqlQuery("SELECT * FROM VIEW_RELATED_ASSET WHERE related_pid = ? OR (relation <> ? AND related_pid IN"
                + " (SELECT target_pid FROM RELATION WHERE source_pid = ? AND relation = ?))",
                new String[]{name, "relationForShowExternalLink", name, "step"}));
    }

    public Observable<List<AssetReference>> query(final SqlQuery query) {
        return Observable.fromCallable(new Callable<List<AssetReference>>() {
            @Override
            public List<AssetReference> call() {
                return ((DatabaseProvider) ContinuumSdk.getRepository()).getExecutor().rawQuery(query, new TimestampProvider());
            }
        });
    }
}
