package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NodeCursorQuery implements CursorQuery {

    /**
     * The Provider for this query
     */
    public final Provider provider;

    public NodeCursorQuery(final Provider provider) {

        this.provider = provider;

    }

    @Override
    public Cursor query(SQLiteDatabase db) {

        // Selects undeleted items of the provider's collection, oldest first. DISTINCT applies to
        // the whole row, so a node id can repeat with different timestamps.
        return db.rawQuery( "SELECT distinct(node_id), timestamp FROM continuum_collection_items WHERE deleted != 1 "
                + " AND collection_id = ? "
                + " ORDER BY timestamp", new String[]{ provider.collectionId } );

    }

}
