/*
 * Whenever collections change, looks up each item's collection id through remoteSource. For each
 * id found it queues a write that copies the item's tag, title and description onto the matching
 * continuum_collections row, then calls flush on the executor.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Gives each collection held here the tag, title and description that the server has for it.
 */
public class TagSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public TagSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        // Both remoteSource and its dbExecutor are cast to concrete classes, so any other
        // implementation throws ClassCastException here.
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (final Item item : items) {
            final String collectionId = ids.getCollectionId(item.id);
            // An item with no collection id gets no write.
            if (collectionId == null) continue;
            database.executorService.submit(new CallbackRunnable(database, new DatabaseWrite() {
                @Override
                public void migrate(SQLiteDatabase db) {
                    ContentValues values = new ContentValues();
                    values.put("tag", item.tag);
                    values.put("title", item.title);
                    values.put("description", item.description);
                    // The row is matched by _id; if no row has that id, the update changes
                    // nothing.
                    db.update("continuum_collections", values, "_id = ?", new String[]{collectionId});
                }
            }));
        }
        // Runs once after all writes are submitted, even when none were.
        database.flush();
    }
}
