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

    /**
     * The maps of a section's POIs (or of the one POI that the query names), in the maps' order,
     * each with its POIs at their positions (as given, else transformed); read when subscribed.
     * A map with none of them is left out.
     */
    public Single<List<MapSelection>> getSectionMaps(final String sectionId, final PoiQuery query) {
        return Single.fromCallable(new Callable<List<MapSelection>>() {
            @Override
            public List<MapSelection> call() {
                String pois = query != null ? "SELECT ? AS pid, 0 AS position"
                        : "SELECT target_pid AS pid, position FROM RELATION WHERE source_pid = ?";
                String sql = "SELECT m.id, m.name, m.tiles, m.kml, p.pid, p.title, p.subject, g.latitude, g.longitude"
                        + " FROM (SELECT * FROM VIEW_GEODATA UNION SELECT * FROM VIEW_TRANSFORMED_GEODATA) g"
                        + " JOIN MAP m ON m.id = g.map JOIN VIEW_POI p ON p.pid = g.pid JOIN (" + pois + ") s ON s.pid = p.pid"
                        + " WHERE p.type = 'WzNode' ORDER BY m.position, s.position";
                String arg = query != null ? query.poiId : sectionId;
                return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(sql, new String[]{arg}), MAP_SELECTIONS);
            }
        });
    }

    /**
     * The maps of the bookmarked POIs: there is no bookmark store, so none.
     */
    public Single<List<MapSelection>> getBookmarkMaps() {
        return Single.just((List<MapSelection>) new ArrayList<MapSelection>());
    }

    public static final Converter<Cursor, List<MapSelection>> MAP_SELECTIONS = new Converter<Cursor, List<MapSelection>>() {
        @Override
        public List<MapSelection> convert(Cursor cursor) {
            List<MapSelection> maps = new ArrayList<>();
            MapSelection current = null;
            while (cursor.moveToNext()) {
                if (current == null || !current.map.id.equals(cursor.getString(0))) {
                    current = new MapSelection(new MapKey(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3)), new ArrayList<PoiMapItem>(), null);
                    maps.add(current);
                }
                PoiItem.Builder builder = new PoiItem.Builder();
                builder.id = cursor.getString(4);
                builder.title = cursor.getString(5);
                builder.description = cursor.getString(6);
                current.items.add(new PoiMapItem(builder.build(), current.map.id, cursor.getDouble(7), cursor.getDouble(8)));
            }
            return maps;
        }
    };
}
