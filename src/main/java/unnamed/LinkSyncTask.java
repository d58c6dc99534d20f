/*
 * Deletes local collection items that the server no longer lists in a collection it sent. For each
 * changed item it looks up the local collection id, gathers the server's object ids, reads the
 * local api_ids of that collection, and submits one delete per local id the server lacks.
 * Collection id lookup, reads and deletes all go through the DatabaseExecutor reached from
 * remoteSource; flush is called once at the end.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Removes the items (a node linked into a collection) that the server no longer holds in a
 * collection that it sent.
 */
public class LinkSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public LinkSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        // remoteSource must be an ApiIdRepository whose dbExecutor is a DatabaseExecutor, or these
        // casts throw ClassCastException.
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (Item item : items) {
            final String collectionId = ids.getCollectionId(item.id);
            // An item with no known local collection is skipped, so nothing is deleted for it.
            if (collectionId == null) continue;
            Set<String> remote = new HashSet<>();
            for (PendingItem object : item.objects) {
                remote.add(object.id);
            }
            List<String> local = database.query(new CursorQuery() {
                @Override
                public Cursor query(SQLiteDatabase db) {
                    // Rows without an api_id are left out, so they are never compared or deleted.
                    return db.query("continuum_collection_items", new String[]{"api_id"},
                            "collection_id = ? AND api_id IS NOT NULL", new String[]{collectionId}, null, null, null);
                }
            }, ids.cursorMapper);
            for (final String apiId : local) {
                // Example: the server sends {a, b} and the store holds {a, c}; only c gets a
                // delete.
                if (remote.contains(apiId)) continue;
                // Each delete is submitted to the executor service rather than run here.
                database.executorService.submit(new CallbackRunnable(database, new DatabaseWrite() {
                    @Override
                    public void migrate(SQLiteDatabase db) {
                        // The delete matches on api_id alone.
                        db.delete("continuum_collection_items", "api_id = ?", new String[]{apiId});
                    }
                }));
            }
        }
        // Called once, after the deletes of every item have been submitted.
        database.flush();
    }
}
