/*
 * Soft-deletes one collection item when the write runs by setting its deleted column to 1, leaving
 * the row in the table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class MarkDeletedOperation implements DatabaseWrite {
    public final String collectionId;
    public final String nodeId;

    public MarkDeletedOperation(CollectionItemRepository collectionItemRepository, String collectionId, String nodeId) {
        this.collectionId = collectionId;
        this.nodeId = nodeId;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);

        // Matches on both collection_id and node_id; if no row matches, nothing changes.
        database.update("continuum_collection_items", values, "collection_id = ? AND node_id = ?", new String[]{
                collectionId,
                nodeId,
        });
    }
}
