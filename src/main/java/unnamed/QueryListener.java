package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The undeleted continuum_collections rows titled with the factory's name, oldest first
 * (SingleFactory).
 */
public class QueryListener implements CursorQuery {

    public final SingleFactory factory;

    public QueryListener(SingleFactory factory) {
        this.factory = factory;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        return database.query("continuum_collections", null, "title = ? AND deleted != 1",
                new String[]{factory.name}, null, null, "timestamp ASC");
    }
}
