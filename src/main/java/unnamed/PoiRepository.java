package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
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
     * when subscribed. A section lists the POIs that it relates to, in their order; the
     * bookmarks list the POIs of the visitor's bookmarks collection.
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
                        return executor.rawQuery(new SqlQuery("SELECT * FROM VIEW_POI WHERE type = 'WzNode' ORDER BY CAST(reference AS INTEGER)",
                                new String[0]), POI_ITEMS);
                    default:
                        String[] pids = bookmarkedPids();
                        return executor.rawQuery(new SqlQuery("SELECT * FROM VIEW_POI WHERE type = 'WzNode' AND pid IN ("
                                + placeholders(pids) + ") ORDER BY CAST(reference AS INTEGER)", pids), POI_ITEMS);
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
     * The maps of a section's POIs (of every POI without a section, or of the one POI that the
     * query names), in the maps' order, each with its POIs at their positions (as given, else
     * transformed); read when subscribed. A map with none of them is left out.
     */
    public Single<List<MapSelection>> getSectionMaps(final String sectionId, final PoiQuery query) {
        return Single.fromCallable(new Callable<List<MapSelection>>() {
            @Override
            public List<MapSelection> call() {
                if (query == null && sectionId == null) {
                    return maps("SELECT pid, 0 AS position FROM VIEW_POI", new String[0]);
                }
                String pois = query != null ? "SELECT ? AS pid, 0 AS position"
                        : "SELECT target_pid AS pid, position FROM RELATION WHERE source_pid = ?";
                String arg = query != null ? query.poiId : sectionId;
                return maps(pois, new String[]{arg});
            }
        });
    }

    /**
     * The maps of the bookmarked POIs, as getSectionMaps gives them.
     */
    public Single<List<MapSelection>> getBookmarkMaps() {
        return Single.fromCallable(new Callable<List<MapSelection>>() {
            @Override
            public List<MapSelection> call() {
                String[] pids = bookmarkedPids();
                return maps("SELECT pid, 0 AS position FROM VIEW_POI WHERE pid IN (" + placeholders(pids) + ")", pids);
            }
        });
    }

    /**
     * The maps of the POIs that the query pois selects (pid, position), in the maps' order.
     */
    public List<MapSelection> maps(String pois, String[] args) {
        String sql = "SELECT m.id, m.name, m.tiles, m.kml, p.pid, p.title, p.subject, g.latitude, g.longitude"
                + " FROM (SELECT * FROM VIEW_GEODATA UNION SELECT * FROM VIEW_TRANSFORMED_GEODATA) g"
                + " JOIN MAP m ON m.id = g.map JOIN VIEW_POI p ON p.pid = g.pid JOIN (" + pois + ") s ON s.pid = p.pid"
                + " WHERE p.type = 'WzNode' ORDER BY m.position, s.position";
        return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(sql, args), MAP_SELECTIONS);
    }

    /**
     * The POIs of the visitor's bookmarks collection (ContentRepositories.bookmarks()).
     */
    public static String[] bookmarkedPids() {
        CachedFileLoader bookmarks = ContentRepositories.bookmarks();
        List<String> pids = new ArrayList<>();
        for (Options item : bookmarks.load().flatMap(new CacheFlatMapFunction(bookmarks)).toBlocking().value()) {
            pids.add(item.name);
        }
        return pids.toArray(new String[0]);
    }

    public static String placeholders(String[] args) {
        return TextUtils.join(", ", Collections.nCopies(args.length, "?"));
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
