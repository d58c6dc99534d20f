/*
 * Writes one collection item's remote id into continuum_collection_items when migrate runs,
 * finding the row by its collection id and node id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the remote id of one collection item.
 */
public class ApiIdUpdate implements DatabaseWrite {

    public final String apiId;
    public final String collectionId;
    public final String nodeId;

    public ApiIdUpdate(ApiIdRepository repository, String apiId, String collectionId, String nodeId) {
        this.apiId = apiId;
        this.collectionId = collectionId;
        this.nodeId = nodeId;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("api_id", apiId);
        // The row must match both ids; if none does, update changes no row and throws nothing.
        database.update("continuum_collection_items", values, "collection_id = ? AND node_id = ?",
                new String[]{collectionId, nodeId});
    }
}
