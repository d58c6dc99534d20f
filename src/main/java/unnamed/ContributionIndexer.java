package unnamed;

import java.util.List;

/**
 * A step of the Continuum sync that changes nothing: MediaSyncTask and PendingFileUploader already
 * keep each contribution's remote id, and nothing reads another index of them.
 */
public class ContributionIndexer implements CollectionListener {

    public final ContinuumApi api;
    public final RemoteSource remoteSource;

    public ContributionIndexer(ContinuumApi api, RemoteSource remoteSource) {
        this.api = api;
        this.remoteSource = remoteSource;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
    }
}
