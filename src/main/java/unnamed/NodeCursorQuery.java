package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NodeCursorQuery implements CursorQuery {

    /**
     * The collection whose items this query reads
     */
    public final String collectionId;

    public NodeCursorQuery(final String collectionId) {

        this.collectionId = collectionId;

    }

    @Override
    public Cursor query(SQLiteDatabase db) {

        // Selects undeleted items of the collection, oldest first. DISTINCT applies to
        // the whole row, so a node id can repeat with different timestamps.
        return db.rawQuery( "SELECT distinct(node_id), timestamp FROM continuum_collection_items WHERE deleted != 1 "
                + " AND collection_id = ? "
                + " ORDER BY timestamp", new String[]{ collectionId } );

    }

}
