/*
 * Marks contributions as deleted instead of removing their rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class DeletedFlagUpdate implements DatabaseWrite {

    public final String contributionId;

    public DeletedFlagUpdate(CollectionItemRepository repository, String contributionId) {
        this.contributionId = contributionId;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        // Every row with this contribution_id gets deleted = 1, and if none match, nothing
        // changes.
        database.update("continuum_collection_contributions",
                values,
                "contribution_id = ?",
                new String[]{contributionId});
    }
}
