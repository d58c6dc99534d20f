/*
 * Serves AssetReference streams and FileEntry lists from keyProvider's item lists. It keeps only
 * the assets that localSource resolves no file name for under currentType, then maps them through
 * AssetFlatMapper or AssetMapper. changedAssets instead walks all items and then the named ones,
 * picks a scope for each asset from its tags, and stores a name for held files that have none yet.
 * lookup matches assets by the last path segment of a uri.
 */
package unnamed;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class CompositeMapRepository implements ChangeSource {

    public final FileNameResolver localSource;
    public final RemoteStore remoteSource;
    public final ItemRepository keyProvider;
    public final MetadataStore storage;
    public final Serializer mapper;
    /**
     * The loader's scope, given at construction; filterRemoteChanged and AssetMapper resolve files
     * in it.
     */
    public ImageScope currentType;

    public CompositeMapRepository(FileNameResolver local,
                                  RemoteStore remote,
                                  ItemSource keySource,
                                  ItemRepository keyProvider,
                                  MetadataStore storage,
                                  Serializer mapper,
                                  ImageScope currentType) {
        this.localSource = local;
        this.remoteSource = remote;
        this.keyProvider = keyProvider;
        this.storage = storage;
        this.mapper = mapper;
        this.currentType = currentType;
    }

    @Override
    public Observable<AssetReference> assetsByName(String ifModifiedSince) {
        // Each kept asset may become zero or more AssetReferences through AssetFlatMapper.
        return filterRemoteChanged(keyProvider.getItemsByName(ifModifiedSince))
                .flatMap(new AssetFlatMapper(this));
    }

    @Override
    public Single<List<FileEntry>> fileEntriesByName(String ifModifiedSince) {
        // toList gathers every kept asset once the source completes, and toSingle emits that one
        // list, which is empty if no asset was kept.
        return filterRemoteChanged(keyProvider.getItemsByName(ifModifiedSince))
                .map(new AssetMapper(this))
                .toList()
                .toSingle();
    }

    @Override
    public Single<List<FileEntry>> allFileEntries() {
        return filterRemoteChanged(keyProvider.getAllItems())
                .map(new AssetMapper(this))
                .toList()
                .toSingle();
    }

    @Override
    public Observable<AssetReference> allAssets() {
        return filterRemoteChanged(keyProvider.getAllItems())
                .flatMap(new AssetFlatMapper(this));
    }

    @Override
    public Observable<AssetReference> changedAssets(String type) {
        // concat subscribes to the by-name lists only after the full list completes, so an asset
        // that appears in both lists is checked twice, in that order.
        return Observable.concat(
                keyProvider.getAllItems(),
                keyProvider.getItemsByName(type)
        )
                .concatMap(new ListFlattener())
                .concatMap(new Func1<AssetReference, Observable<AssetReference>>() {
                    @Override
                    public Observable<AssetReference> call(AssetReference asset) {
                        // The scope comes from the asset's own tags rather than currentType: the
                        // tag "map" selects MAP, and anything else selects GLOBAL.
                        ImageScope scope = asset.tags.contains("map") ? ImageScope.MAP : ImageScope.GLOBAL;

                        if (localSource.resolveFile(scope, asset).exists()) {
                            // storage must be a MetadataStoreImpl, or this cast throws
                            // ClassCastException.
                            MetadataStoreImpl store = (MetadataStoreImpl) storage;
                            if (store.preferences.getString(store.keyFor(scope, asset.name), null) == null) {
                                // An asset is emitted only for a held file with no stored
                                // preference, and storeValue runs before the emission.
                                String digest = localSource.resolveFileName(scope, asset);

                                if (Strings.hasText(digest)) {
                                    ((MetadataStoreImpl) storage).storeValue(scope, asset.name, digest);
                                    return Observable.just(asset);
                                }
                            }
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Keeps assets with no local digest, that is whose file is not held: the content names no
     * remote digest to compare a held file with.
     */
    public final Observable<AssetReference> filterRemoteChanged(Observable<List<AssetReference>> assets) {
        // concatMap expands each list in the order it arrives, so the output keeps the source's
        // order.
        return assets.concatMap(new ListFlattener())
                .filter(new Func1<AssetReference, Boolean>() {
                    @Override
                    public Boolean call(AssetReference asset) {
                        // Every asset is resolved in the single scope currentType, unlike in
                        // changedAssets.
                        String storedDigest = localSource.resolveFileName(currentType, asset);

                        return storedDigest == null;
                    }
                });
    }

    // CodeLookupFunc: the assets whose key is the uri's last segment (AssetUriConverter's inverse).
    @Override
    public Observable<AssetReference> lookup(String uri) {
        // For a path ending in /abc the key is abc; a uri with no path gives null, which matches
        // no asset whose key is set.
        final String key = android.net.Uri.parse(uri).getLastPathSegment();
        return keyProvider.getAllItems()
                .concatMap(new ListFlattener())
                .filter(new Func1<AssetReference, Boolean>() {
                    @Override
                    public Boolean call(AssetReference asset) {
                        return asset.key.equals(key);
                    }
                });
    }
}
