/*
 * Stores the server's id in the api_id column of the contribution rows whose contribution_id
 * matches, so a later lookup by api id can find them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the remote id of one uploaded contribution.
 */
public class ContributionIdWrite implements DatabaseWrite {

    public final String apiId;
    public final String collectionId;
    public final String contributionId;

    public ContributionIdWrite(ApiIdRepository repository, String apiId, String collectionId, String contributionId) {
        this.apiId = apiId;
        this.collectionId = collectionId;
        this.contributionId = contributionId;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("api_id", apiId);
        // Rows are matched on contribution_id alone; if no row matches, nothing changes and no
        // error is raised.
        database.update("continuum_collection_contributions", values, "contribution_id = ?",
                new String[]{contributionId});
    }
}
