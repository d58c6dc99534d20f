/*
 * Builds a query for contribution_id from the rows of continuum_collection_contributions whose
 * api_id equals the given id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ContributionIdByApiIdQuery implements CursorQuery {

    public final ApiIdRepository mapping;
    public final String apiId;

    public ContributionIdByApiIdQuery(ApiIdRepository mapping, String apiId) {
        this.mapping = mapping;
        this.apiId = apiId;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        // The id is bound as a selection argument rather than spliced into the SQL. With no
        // grouping or ordering, rows come back in SQLite's own order.
        return database.query("continuum_collection_contributions",
                new String[]{"contribution_id"},
                "api_id = ?",
                new String[]{apiId},
                null,
                null,
                null);
    }
}
