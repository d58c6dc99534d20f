/*
 * Creates the Continuum collection tables and does nothing on upgrade, so no schema change between
 * versions is applied here.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class CollectionItemsMigration implements DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS continuum_collection_items (collection_id TEXT NOT NULL, node_id TEXT NOT NULL);");
        // These ALTER statements succeed only when the items table lacks these columns, since
        // SQLite rejects adding an existing column. The NOT NULL columns carry DEFAULT 0 because
        // SQLite requires a default for NOT NULL columns added this way.
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN api_id TEXT");
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN deleted NUMBER NOT NULL DEFAULT 0;");
        database.execSQL("ALTER TABLE continuum_collection_items ADD COLUMN timestamp NUMBER NOT NULL DEFAULT 0");
        // The collections and their contributions (files and notes) that the Continuum sync keeps.
        database.execSQL("CREATE TABLE IF NOT EXISTS continuum_collections (_id TEXT NOT NULL PRIMARY KEY, api_id TEXT, title TEXT, description TEXT, tag TEXT, deleted NUMBER NOT NULL DEFAULT 0, timestamp NUMBER NOT NULL DEFAULT 0)");
        // contribution_id is the primary key, so there is one row per contribution; collection_id
        // is a plain column with no foreign key.
        database.execSQL("CREATE TABLE IF NOT EXISTS continuum_collection_contributions (contribution_id TEXT NOT NULL PRIMARY KEY, collection_id TEXT NOT NULL, api_id TEXT, local_path TEXT, uri TEXT, mime_type TEXT, note TEXT, deleted NUMBER NOT NULL DEFAULT 0, timestamp NUMBER NOT NULL DEFAULT 0)");
    }
}
