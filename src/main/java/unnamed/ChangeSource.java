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

    // CodeLookupFunc: the assets that a uri names, by its last segment (their key).
    Observable<AssetReference> lookup(String uri);

    // A listener of the changes; DelegatingCallback is one.
    interface ChangeListener {
    }
}
