package unnamed;

import java.util.List;

/**
 * Its sync step belongs to the Continuum sync, which is not written yet: for now it leaves the
 * local store as it is.
 */
public class RemoteLinkTask implements CollectionListener {

    public final ContinuumApi api;
    public final RemoteSource remoteSource;

    public RemoteLinkTask(ContinuumApi api, RemoteSource remoteSource) {
        this.api = api;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
    }
}
