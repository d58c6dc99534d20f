/*
 * Opens a database through a MigrationOpenHelper built from the application context, and keeps the
 * writable handle in a static field shared across the process.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHolder {

    public static SQLiteDatabase database;

    public static void initialize(Context context, DatabaseMigration migration, String name, int version) {
        // Locking on the class stops concurrent initialize calls from interleaving; each later
        // call replaces the stored handle.
        synchronized (DatabaseHolder.class) {
            SQLiteOpenHelper helper = new MigrationOpenHelper(context.getApplicationContext(), migration, name, version);
            database = helper.getWritableDatabase();
            helper.getReadableDatabase();
        }
    }

}
