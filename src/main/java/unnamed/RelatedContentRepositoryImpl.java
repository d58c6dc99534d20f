package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * What a POI points at: its related POIs (relationDao), its related assets (assetDao) and the rows
 * of any other query over the related assets (query, read with assetMapper).
 */
public class RelatedContentRepositoryImpl {

    public final Database database;
    public final RelationDao relationDao;
    public final LocaleProvider languageProvider;
    public final AssetRepository assetDao;
    public final Converter<Cursor, List<AssetReference>> assetMapper = new TimestampProvider();
    public final TransformerProvider schedulers;

    public RelatedContentRepositoryImpl(Database database, LocaleProvider languageProvider, AssetRepository assetDao,
            TransformerProvider schedulers) {
        this.database = database;
        this.relationDao = new RelationDao(database);
        this.languageProvider = languageProvider;
        this.assetDao = assetDao;
        this.schedulers = schedulers;
    }

    /**
     * Runs the query when subscribed.
     */
    public <T> Single<T> query(final SqlQuery query, final Converter<Cursor, T> mapper) {
        return Single.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return ((DatabaseProvider) database).getExecutor().rawQuery(query, mapper);
            }
        });
    }

    /**
     * The POIs that a node's "related" relations point at, in their order.
     */
    public static class RelationDao {

        public final Database database;

        public RelationDao(Database database) {
            this.database = database;
        }

        public Single<List<PoiItem>> findRelatedPois(final String poiId) {
            return Single.fromCallable(new Callable<List<PoiItem>>() {
                @Override
                public List<PoiItem> call() {
                    return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                            "SELECT p.* FROM VIEW_POI p JOIN RELATION r ON r.target_pid = p.pid WHERE r.source_pid = ?"
                                    + " AND r.relation = 'related' AND p.type = 'WzNode' ORDER BY r.position",
                            new String[]{poiId}), PoiRepository.POI_ITEMS);
                }
            });
        }
    }
}
