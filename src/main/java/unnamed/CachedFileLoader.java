/*
 * Looks up the cached file stored under a fixed key and, when none exists, inserts a new record
 * for that key, yielding the found or inserted file as a Single. Both steps are wrapped in
 * Single.defer, so no database work starts until the result is subscribed, and each subscription
 * repeats the lookup.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

import rx.Single;
import rx.functions.Func1;

public class CachedFileLoader implements CacheLoader {

  public final CollectionRepository repository;
  public final Converter<File, String> keyMapper;
  public final String cacheKey;

  public CachedFileLoader(
    CollectionRepository repository,
    Converter<File, String> keyMapper,
    String cacheKey
  ) {
    this.repository = repository;
    this.keyMapper = keyMapper;
    this.cacheKey = cacheKey;
  }

  public final Single<CachedFile> load() {
    // The repository must actually be a CollectionItemRepository; any other implementation fails
    // here with a ClassCastException.
    CollectionItemRepository itemRepository = (CollectionItemRepository) repository;
    Objects.requireNonNull(itemRepository);
    Single<CachedFile> fetchCachedFile = Single.defer(new CachedFileQuery(itemRepository, cacheKey));
    return fetchCachedFile.flatMap(new Func1<CachedFile, Single<CachedFile>>() {
      @Override
      public Single<CachedFile> call(final CachedFile cachedFile) {
        Single<CachedFile> single;
        // A null lookup result is the cache-miss case: a FileRequest carrying only cacheKey is
        // built and inserted.
        if (cachedFile == null) {
          CollectionRepository target = repository;
          FileRequest.FileRequestBuilder builder = new FileRequest.FileRequestBuilder();
          builder.key = cacheKey;
          FileRequest request = new FileRequest(builder);
          CollectionItemRepository writer = (CollectionItemRepository) target;
          Objects.requireNonNull(writer);
          single = Single.defer(new CachedFileInsert(writer, request));
        } else {
          // Cache hit: the stored file is emitted as is, with no write.
          single = Single.just(cachedFile);
        }
        return single;
      }
    });
  }

}
