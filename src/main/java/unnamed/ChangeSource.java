package unnamed;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * The content's assets that changed, by name or all of them.
 */
public interface ChangeSource {

    Observable<AssetReference> assetsByName(String ifModifiedSince);

    Single<List<FileEntry>> fileEntriesByName(String ifModifiedSince);

    Single<List<FileEntry>> allFileEntries();

    Observable<AssetReference> allAssets();

    Observable<AssetReference> changedAssets(String type);

    // A listener of the changes; DelegatingCallback is one.
    interface ChangeListener {
    }
}
