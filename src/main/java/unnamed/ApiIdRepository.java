/*
 * Looks up and stores api ids for local collection, contribution and item rows held in SQLite
 * tables. Each getter builds a CursorQuery, runs it through dbExecutor cast to DatabaseExecutor,
 * turns the cursor into a list of strings with cursorMapper, and returns the first entry or null.
 * setApiId writes the other way: it updates a collection row on the executor's service and returns
 * without waiting for the update to finish. Every method casts dbExecutor, so the class only works
 * when the provider is a DatabaseExecutor.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ApiIdRepository implements RemoteSource {
    /**
     * Cast to DatabaseExecutor on every call: the reads use its query method, and the write uses
     * its executorService.
     */
    public final ContinuumDatabaseProvider dbExecutor;
    /**
     * Built once in the constructor and shared by all four getters.
     */
    public final Converter<Cursor, List<String>> cursorMapper;

    /**
     * rowMapper maps one row; wrapped in CursorListConverter, it yields the list that every query here returns.
     */
    public ApiIdRepository(ContinuumDatabaseProvider dbExecutor, Converter<Cursor, String> rowMapper) {
        this.dbExecutor = dbExecutor;
        this.cursorMapper = new CursorListConverter<>(rowMapper);
    }

    public String getCollectionId(final String apiId) {
        List<String> collectionIds = ((DatabaseExecutor) dbExecutor).query(new CursorQuery() {
            @Override
            public Cursor query(SQLiteDatabase db) {
                // Selects only the _id column of rows whose api_id matches, binding apiId as an
                // argument rather than splicing it into the SQL.
                return db.query(
                        "continuum_collections",
                        new String[]{"_id"},
                        "api_id = ?", new String[]{apiId},
                        null,
                        null,
                        null);
            }
        }, cursorMapper);
        // If several rows share the api id, only the first mapped row is returned; no match gives
        // null.
        if (Strings.isNotEmpty(collectionIds)) {
            return collectionIds.get(0);
        }

        return null;
    }

    public void setApiId(final String collectionId, final String apiId) {
        // The update runs later inside migrate, so collectionId and apiId are captured as final
        // values.
        DatabaseWrite migration = new DatabaseWrite() {
            @Override
            public void migrate(SQLiteDatabase db) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("api_id", apiId);

                // Only existing rows change: a collectionId with no row leaves the table unchanged
                // and inserts nothing.
                db.update(
                        "continuum_collections",
                        contentValues,
                        "_id = ?", new String[]{collectionId});
            }
        };
        DatabaseExecutor executor = (DatabaseExecutor) dbExecutor;
        // The write is submitted rather than run inline, so a getApiIdByCollectionId call made
        // right after may not see the new value yet.
        executor.executorService.submit(new CallbackRunnable(executor, migration));
    }

    public String getApiIdByCollectionId(final String collectionId) {
        List<String> collectionApiIds = ((DatabaseExecutor) dbExecutor).query(new CursorQuery() {
            @Override
            public Cursor query(SQLiteDatabase schema) {
                return schema.query(
                        "continuum_collections",
                        new String[]{"api_id"},
                        "_id = ?", new String[]{collectionId},
                        null,
                        null,
                        null);
            }
        }, cursorMapper);
        if (Strings.isNotEmpty(collectionApiIds)) {
            return collectionApiIds.get(0);
        }

        return null;
    }

    public String getApiIdByContributionId(final String contributionId) {
        List<String> itemApiId = ((DatabaseExecutor) dbExecutor).query(new CursorQuery() {
            @Override
            public Cursor query(SQLiteDatabase db) {
                return db.query(
                        "continuum_collection_contributions",
                        new String[]{"api_id"},
                        "contribution_id = ?", new String[]{contributionId},
                        null, null, null);
            }
        }, cursorMapper);

        if (Strings.isNotEmpty(itemApiId)) {
            return itemApiId.get(0);
        }

        return null;
    }

    public String getItemApiId(final String collectionId, final String nodeId) {
        List<String> itemApiId = ((DatabaseExecutor) dbExecutor).query(new CursorQuery() {
            @Override
            public Cursor query(SQLiteDatabase db) {
                return db.query(
                        "continuum_collection_items",
                        new String[]{"api_id"},
                        "collection_id = ? AND node_id = ?", new String[]{collectionId, nodeId},
                        null, null, null);
            }
        }, cursorMapper);

        if (Strings.isNotEmpty(itemApiId)) {
            return itemApiId.get(0);
        }

        return null;
    }
}
