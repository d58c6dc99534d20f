/*
 * Maps a CachedFile to a Single built by Single.defer around an AssociatedPackagesQuery. The query
 * gets the loader's repository, the file's key and the stored query string, and its work starts
 * only on subscription.
 */
package unnamed;

import rx.Single;
import rx.functions.Func1;

public class DeferredQueryFunc implements Func1 {

    public final CachedFileLoader profileRepository;
    public final String query;

    public DeferredQueryFunc(CachedFileLoader profileRepository, String query) {
        this.profileRepository = profileRepository;
        this.query = query;
    }

    @Override
    public Object call(Object o) {
        CachedFile profileResponse = (CachedFile) o;
        CollectionItemRepository repository = (CollectionItemRepository) profileRepository.repository;
        return Single.defer(new AssociatedPackagesQuery(repository, profileResponse.key, query));
    }

}
