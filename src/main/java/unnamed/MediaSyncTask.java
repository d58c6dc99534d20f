/*
 * On each collection change it looks up each item's local collection id. For every contribution
 * file whose remote id has no local row yet, it queues an insert of that file into
 * continuum_collection_contributions on the database executor. The lookups run before the queued
 * writes, and flush is called once after every item is queued.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Adds the files of the server's collections that are not held here yet to
 * continuum_collection_contributions: their address there, type and remote id.
 */
public class MediaSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public MediaSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        final CollectionItemRepository repository = (CollectionItemRepository) store;
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (Item item : items) {
            final String collectionId = ids.getCollectionId(item.id);
            // A null id means the collection is not held here, so its files have nowhere to attach
            // and the item is skipped.
            if (collectionId == null) continue;
            for (final UploadResponse file : item.contributions) {
                // When the query by remote id already finds a row, the file is skipped; this way a
                // file is not inserted a second time.
                if (Strings.hasItems(database.query(new ContributionIdByApiIdQuery(ids, file.id), ids.cursorMapper))) continue;
                database.executorService.submit(new CallbackRunnable(database, new DatabaseWrite() {
                    @Override
                    public void migrate(SQLiteDatabase db) {
                        ContentValues values = new ContentValues();
                        // The new contribution id and the timestamp both come from the
                        // repository's suppliers when the queued write runs, not when it is
                        // queued.
                        values.put("contribution_id", repository.collectionIdSupplier.get());
                        values.put("collection_id", collectionId);
                        values.put("api_id", file.id);
                        values.put("uri", file.url);
                        values.put("mime_type", file.mimeType);
                        values.put("timestamp", repository.timestampSupplier.get());
                        db.insert("continuum_collection_contributions", null, values);
                    }
                }));
            }
        }
        database.flush();
    }
}
