package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class CollectionItemsMigration implements DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS continuum_collection_items (collection_id TEXT NOT NULL, node_id TEXT NOT NULL);");
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN api_id TEXT");
        // deleted and timestamp default to 0, so inserts that leave them out still meet NOT NULL.
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN deleted NUMBER NOT NULL DEFAULT 0;");
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN timestamp NUMBER NOT NULL DEFAULT 0");
    }
}
