/*
 * Single-method callback that is handed an SQLiteDatabase to change.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseWrite {
    void migrate(SQLiteDatabase database);
}
