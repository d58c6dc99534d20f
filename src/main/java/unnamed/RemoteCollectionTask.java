package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Creates on the server each collection held here that has no remote id yet, and keeps the id it
 * gets there.
 */
public class RemoteCollectionTask implements CollectionListener {

    public final ContinuumApi api;
    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public RemoteCollectionTask(ContinuumApi api, CollectionRepository store, RemoteSource remoteSource) {
        this.api = api;
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        ApiIdRepository ids = (ApiIdRepository) remoteSource;
        DatabaseExecutor database = (DatabaseExecutor) ids.dbExecutor;
        // A collection that an earlier step paired must not be created twice.
        database.flush();
        for (CachedFile collection : store.loadItems().toBlocking().value()) {
            if (ids.getApiIdByCollectionId(collection.id) != null) continue;
            Item local = new Item();
            local.title = collection.name;
            local.tag = collection.key;
            Item created = Objects.requireNonNull(api.createCollection(local).toBlocking().value());
            ids.setApiId(collection.id, created.id);
        }
        // CollectionSyncer and PendingFileUploader read these ids next.
        database.flush();
    }
}
