/*
 * Wraps one SQLite query as a CursorQuery, so a caller runs it against whatever SQLiteDatabase it
 * holds.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ItemCursorQuery implements CursorQuery {

    public final ApiIdRepository itemStore;

    public ItemCursorQuery(ApiIdRepository store) {
        this.itemStore = store;
    }

    // Selects the API ids of collection items marked as deleted.
    @Override
    public Cursor query(SQLiteDatabase database) {
        String[] columns = {"api_id"};
        // No ordering is requested, so the row order is whatever SQLite returns.
        return database.query("continuum_collection_items", columns, "deleted = 1 AND api_id IS NOT NULL", null, null, null,
                null);
    }
}
