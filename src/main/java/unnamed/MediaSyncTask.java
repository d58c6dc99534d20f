package unnamed;

import java.util.List;

/**
 * Its sync step belongs to the Continuum sync, which is not written yet: for now it leaves the
 * local store as it is.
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
    }
}
