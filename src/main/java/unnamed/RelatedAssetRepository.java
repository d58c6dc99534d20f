/*
 * Looks up assets related to a pid in VIEW_RELATED_TRANSFORMED_ASSET, filtered by usage and
 * language, and maps the cursor to AssetReference objects. Single.defer delays the query until
 * subscription, so each subscriber runs it again.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

import rx.Single;
import rx.functions.Func0;

/**
 * fetches related assets related to a pid from the database
 */
public class RelatedAssetRepository implements AssetRepository {

    public final Database database;
    public final Converter<Cursor, List<AssetReference>> cursorMapper;

    public RelatedAssetRepository(Database database, Converter<Cursor, List<AssetReference>> cursorMapper) {
        this.database = database;
        this.cursorMapper = cursorMapper;
    }

    public Single<List<AssetReference>> queryRelatedAssets(final String pid, final String usage, final String language) {
        return Single.defer(new Func0() {
            @Override
            public Object call() {
                String[] args = {
                        pid,
                        usage,
                        language
                };
                Converter mapper = cursorMapper;
                // database must be a DatabaseProvider, or this cast throws when the Single is
                // subscribed.
                DatabaseExecutor provider = ((DatabaseProvider) database).getExecutor();
                // usage and language are matched with LIKE, so % and _ in them act as wildcards;
                // rows with a null language match any language argument.
                SqlQuery query = new SqlQuery("SELECT * FROM VIEW_RELATED_TRANSFORMED_ASSET WHERE related_pid = ? AND usage LIKE ? AND (language LIKE ? OR language IS NULL)",
                        args);
                return Single.just(provider.rawQuery(query, mapper));
            }
        });
    }
}
