package unnamed;

import java.util.List;

/**
 * Its sync step belongs to the Continuum sync, which is not written yet: for now it leaves the
 * local store as it is.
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
    }
}
