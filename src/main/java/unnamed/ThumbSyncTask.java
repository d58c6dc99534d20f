package unnamed;

import java.util.List;

/**
 * A step of the Continuum sync that changes nothing: no table here holds thumbnails, and nothing
 * reads any.
 */
public class ThumbSyncTask implements CollectionListener {

    public final CollectionRepository store;
    public final RemoteSource remoteSource;

    public ThumbSyncTask(CollectionRepository store, RemoteSource remoteSource) {
        this.store = store;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
    }
}
