/*
 * DatabaseWrite that deletes every continuum_collection_contributions row whose api_id equals
 * apiId. When dao is null, requireNonNull throws NullPointerException before anything is deleted.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

public class ContributionDeleter implements DatabaseWrite {

    public final ApiIdRepository dao;
    public final String apiId;

    public ContributionDeleter(ApiIdRepository dao, String apiId) {
        this.dao = dao;
        this.apiId = apiId;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        ApiIdRepository dao = this.dao;
        String[] whereArgs = {apiId};
        Objects.requireNonNull(dao);
        database.delete("continuum_collection_contributions", "api_id = ?", whereArgs);
    }
}
