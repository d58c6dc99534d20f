package unnamed;

import rx.functions.Func1;

/**
 * Pairs an asset with its file in the repository's current scope.
 */
public class AssetMapper implements Func1<AssetReference, FileEntry> {

    public final CompositeMapRepository repository;

    public AssetMapper(CompositeMapRepository repository) {
        this.repository = repository;
    }

    @Override
    public FileEntry call(AssetReference asset) {
        return new FileEntry(asset, repository.localSource.resolveFile(repository.currentType, asset));
    }
}
