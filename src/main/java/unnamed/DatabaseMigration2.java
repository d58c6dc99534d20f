package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration2 {
    /**
     * Implementations apply their changes to the database passed in.
     */
    void migrate(SQLiteDatabase database);
}
