/*
 * When the collections change, this deletes on the server each item whose API id ItemCursorQuery
 * returns. After each deletion it queues the removal of that item's local row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Removes from the server the items that were deleted here, then their rows.
 */
public class RemoteLinkTask implements CollectionListener {

    public final ContinuumApi api;
    public final RemoteSource remoteSource;

    public RemoteLinkTask(ContinuumApi api, RemoteSource remoteSource) {
        this.api = api;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (final String apiId : database.query(new ItemCursorQuery(ids), ids.cursorMapper)) {
            // await blocks until the server deletion finishes, so a local row is queued only after
            // its remote delete succeeds. If a deletion fails, the ids after it are not processed.
            api.deleteObject(apiId).await();
            database.executorService.submit(new CallbackRunnable(database, new DatabaseWrite() {
                @Override
                public void migrate(SQLiteDatabase db) {
                    db.delete("continuum_collection_items", "api_id = ?", new String[]{apiId});
                }
            }));
        }
    }
}
