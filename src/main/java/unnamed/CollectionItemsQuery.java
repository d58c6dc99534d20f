package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CollectionItemsQuery implements CursorQuery{
    public final CollectionRecord collection;

    public CollectionItemsQuery(CollectionRecord collection) {
        this.collection = collection;
    }

    @Override
    public Cursor query(SQLiteDatabase db) {
        String id = collection.collectionId;
        // Matches only rows with deleted != 1 in this collection. DISTINCT applies to the whole
        // node_id and timestamp pair.
        return db.rawQuery(
                "SELECT distinct(node_id), timestamp " +
                        "FROM continuum_collection_items " +
                        "WHERE deleted != 1  AND collection_id = ? ",
                new String[]{id});
    }
}
