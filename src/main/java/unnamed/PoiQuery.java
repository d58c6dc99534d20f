/*
 * Selects every VIEW_POI row whose pid equals the stored id, passing the id as a bound argument
 * rather than in the SQL text.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PoiQuery implements CursorQuery {
    public final String poiId;

    public PoiQuery(DataManager dataManager, String pid) {
        this.poiId = pid;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        return database.rawQuery("SELECT * FROM VIEW_POI WHERE pid = ?", new String[]{this.poiId});
    }
}
