/*
 * Selects every column of one collection's contribution rows, for a cursor reader.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The contributions of one collection that are not deleted, oldest first.
 */
public class ContributionsQuery implements CursorQuery {

    public final String collectionId;

    public ContributionsQuery(String collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        // A row whose deleted column is NULL is also left out, because NULL != 1 is not true in
        // SQL; rows with equal timestamps come in no set order.
        return database.query("continuum_collection_contributions", null,
                "collection_id = ? AND deleted != 1", new String[]{collectionId},
                null, null, "timestamp ASC");
    }
}
