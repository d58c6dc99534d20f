/*
 * Finds the api_id of the collection holding each contribution whose api_id matches, by joining
 * collections to contributions on the collection _id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 获取 API ID
 */
public class CollectionApiIdQuery implements CursorQuery {
    public final String apiId;

    public CollectionApiIdQuery(ApiIdRepository ignore, String apiId) {
        this.apiId = apiId;
    }

    @Override public Cursor query(SQLiteDatabase db) {
        // The id is bound as a selection argument; each matching contribution row gives one result
        // row, so the same collection can appear more than once.
        return db.rawQuery(
            "SELECT collection.api_id FROM continuum_collections collection, " +
                "  continuum_collection_contributions contributions " +
                "WHERE contributions.collection_id = collection._id AND contributions.api_id = ? ", new String[] {
                apiId
            }
        );
    }
}
