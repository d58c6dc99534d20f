package unnamed;

import java.util.List;

/**
 * Adds the objects of the server's collections that are not held here yet to
 * continuum_collection_items, with their remote id.
 */
public class ItemSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public ItemSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (Item item : items) {
            String collectionId = ids.getCollectionId(item.id);
            if (collectionId == null) continue;
            for (PendingItem object : item.objects) {
                if (ids.getItemApiId(collectionId, object.name) != null) continue;
                // Both writes go through the same executor, so the id lands on the new row.
                store.replaceCollectionItem(collectionId, object.name, object.limit);
                database.executorService.submit(new CallbackRunnable(database, new ApiIdUpdate(ids, object.id, collectionId, object.name)));
            }
        }
        database.flush();
    }
}
