/*
 * Creates remote objects for local collection entries that have no remote id yet, then records the
 * ids that come back. For each stored item that maps to a remote container, each option entry
 * without an item id is sent to source.createObjects as a one-entry container. The matching id in
 * the reply is saved through the ApiIdRepository's database executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CollectionSyncer implements CollectionListener {

    public final ContinuumApi source;
    public final CollectionRepository store;
    public final RemoteSource cache;

    public CollectionSyncer(ContinuumApi source, CollectionRepository store, RemoteSource cache) {
        this.source = source;
        this.store = store;
        this.cache = cache;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        // Every load and createObjects call blocks the calling thread until a value arrives. store
        // must be a CollectionItemRepository and cache a ApiIdRepository, or the casts throw.
        for (CachedFile item : (List<CachedFile>) ((CollectionItemRepository) store).loadItems().toBlocking().value()) {
            // The item's id serves as the collection id for every lookup below.
            String collectionId = item.id;
            String containerId = ((ApiIdRepository) cache).getApiIdByCollectionId(collectionId);
            // Without a remote container there is nothing to create objects in, so the whole
            // collection is skipped.
            if (containerId == null) continue;
            for (Options options : (List<Options>) ((CollectionItemRepository) store).loadCollections(collectionId).toBlocking().value()) {
                String objectId = ((ApiIdRepository) cache).getItemApiId(collectionId, options.name);
                // Only entries that still lack a remote item id go on to be created.
                if (objectId != null) continue;
                ObjectsContainer.Builder builder = new ObjectsContainer.Builder();
                builder.name = containerId;
                // Each request holds exactly one entry, made from the option's name and limit.
                builder.objects = Collections.singletonList(new ObjectEntry(options.name, options.limit));
                // If the reply is null, requireNonNull throws, which ends the whole sync run.
                Item created = Objects.requireNonNull((Item) source.createObjects(new ObjectsContainer(builder, null)).toBlocking().value());
                // The created object that carries this entry's name gives its remote id.
                for (PendingItem p : created.objects) {
                    Objects.requireNonNull(p);
                    if (p.name.equals(options.name)) {
                        ApiIdRepository idCache = (ApiIdRepository) cache;
                        // The id is written on the executor's service and not on this thread, so
                        // the mapping may not be stored yet when the loop moves on to the next
                        // entry.
                        DatabaseExecutor queue = (DatabaseExecutor) idCache.dbExecutor;
                        ApiIdUpdate update = new ApiIdUpdate(idCache, p.id, collectionId, options.name);
                        queue.executorService.submit(new CallbackRunnable(queue, update));
                        break;
                    }
                }
            }
        }
    }
}
