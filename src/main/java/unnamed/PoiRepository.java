package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * The points of interest of the content database (VIEW_POI), as the POI screens list them.
 */
public class PoiRepository {

    public final Database database;

    public PoiRepository(Database database) {
        this.database = database;
    }

    /**
     * The POIs of the list source, or only the one that the query names when it is given; read
     * when subscribed. A section lists the POIs that it relates to, in their order.
     */
    public Single<List<PoiItem>> getPois(final ListSource source, final PoiQuery query) {
        return Single.fromCallable(new Callable<List<PoiItem>>() {
            @Override
            public List<PoiItem> call() {
                DatabaseExecutor executor = ((DatabaseProvider) database).getExecutor();
                if (query != null) {
                    return executor.query(query, POI_ITEMS);
                }
                switch (source.type) {
                    case SECTION:
                        return executor.rawQuery(new SqlQuery("SELECT p.* FROM VIEW_POI p JOIN RELATION r ON r.target_pid = p.pid"
                                + " WHERE r.source_pid = ? AND p.type = 'WzNode' ORDER BY r.position", new String[]{source.id}), POI_ITEMS);
                    case ALL:
                        return executor.rawQuery(new SqlQuery("SELECT * FROM VIEW_POI WHERE type = 'WzNode' ORDER BY reference",
                                new String[0]), POI_ITEMS);
                    default:
                        throw new UnsupportedOperationException("No bookmark store: " + source.type);
                }
            }
        });
    }

    public static final Converter<Cursor, List<PoiItem>> POI_ITEMS = new Converter<Cursor, List<PoiItem>>() {
        @Override
        public List<PoiItem> convert(Cursor cursor) {
            List<PoiItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                PoiItem.Builder builder = new PoiItem.Builder();
                builder.id = cursor.getString(cursor.getColumnIndexOrThrow("pid"));
                builder.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                builder.description = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
                items.add(builder.build());
            }
            return items;
        }
    };
}
