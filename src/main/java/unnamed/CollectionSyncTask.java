package unnamed;

import java.util.List;

/**
 * Brings the server's tagged collections that are not held here yet into continuum_collections,
 * with their remote id. Untagged ones are the visitors' own: EntryUpdater pairs them.
 */
public class CollectionSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public CollectionSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        CollectionItemRepository repository = (CollectionItemRepository) store;
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        for (Item item : items) {
            if (Strings.isEmpty(item.tag) || ids.getCollectionId(item.id) != null) continue;
            List<CachedFile> inserted = database.query(new InsertCollectionQuery(new FileWrite(repository, item)), repository.itemsMapper);
            ids.setApiId(inserted.get(0).id, item.id);
        }
        // The next steps look the collections up by their remote id.
        database.flush();
    }
}
