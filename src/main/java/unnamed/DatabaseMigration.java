package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates a database's schema and moves it from one version to the next.
 */
public interface DatabaseMigration {

    void upgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    void create(SQLiteDatabase database);
}
