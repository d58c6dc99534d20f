/*
 * Opens a named, versioned SQLite database with the default cursor factory and hands its creation
 * and upgrades to the given migration. SQLiteOpenHelper calls onCreate when the database is new,
 * and onUpgrade with the old and new numbers when the stored version is lower.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database and hands its creation and upgrades to a migration.
 */
public class MigrationOpenHelper extends SQLiteOpenHelper {

    public final DatabaseMigration migration;

    public MigrationOpenHelper(Context context, DatabaseMigration migration, String name, int version) {
        super(context, name, null, version);
        this.migration = migration;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        migration.create(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        migration.upgrade(database, oldVersion, newVersion);
    }
}
