/*
 * Lists the pid of each VIEW_POI row of type WzTour, ordered by title.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the content's tours, in title order.
 */
public class TourListCache {

    public final DatabaseExecutor tours;
    public final SharedPreferences status;

    public TourListCache(DatabaseExecutor tours, SharedPreferences status) {
        this.tours = tours;
        this.status = status;
    }

    public List<String> ids() {
        // The type is bound as a query argument, not spliced into the SQL.
        return tours.rawQuery(new SqlQuery("SELECT pid FROM VIEW_POI WHERE type = ? ORDER BY title", new String[]{"WzTour"}),
                new Converter<Cursor, List<String>>() {
                    @Override
                    public List<String> convert(Cursor cursor) {
                        List<String> ids = new ArrayList<>();
                        // Column 0 is pid, the only selected column. An empty result gives an
                        // empty list.
                        while (cursor.moveToNext()) {
                            ids.add(cursor.getString(0));
                        }
                        return ids;
                    }
                });
    }
}
