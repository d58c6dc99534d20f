/*
 * Turns a CachedFile into a deferred insertion. It builds a ContributionFile from the given file's
 * absolute path, a key from the loader's keyMapper and the given name, then inserts it under the
 * cached file's id.
 */
package unnamed;

import java.io.File;

import rx.Single;
import rx.functions.Func1;

public class SingleMapper implements Func1<CachedFile, Single<?>> {

    public final CachedFileLoader source;
    public final File file;
    public final String fileName;

    public SingleMapper(CachedFileLoader source, File file, String fileName) {
        this.source = source;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public Single<?> call(CachedFile f) {
        CollectionRepository store = source.repository;
        String requestId = f.id;

        ContributionFile.Builder builder = new ContributionFile.Builder();
        builder.path = file.getAbsolutePath();
        builder.key = source.keyMapper.convert(file);
        builder.name = fileName;
        ContributionFile request = new ContributionFile(builder);

        // Throws ClassCastException unless the loader's repository is a CollectionItemRepository.
        CollectionItemRepository repository = (CollectionItemRepository) store;
        // Single.defer builds the inner Single only when subscribed, so nothing is inserted before
        // subscription.
        return Single.defer(new InsertItemCallable(repository, request, requestId));
    }
}
