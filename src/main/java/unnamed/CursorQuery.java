/*
 * One read against a SQLite database, returning a cursor for a converter.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface CursorQuery {
    Cursor query(SQLiteDatabase database);
}
