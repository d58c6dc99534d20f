package unnamed;

import rx.Single;
import rx.functions.Func0;

/**
 * Adds the request's file to the collection as a contribution (local path, key as its uri, name as
 * its note) and gives the stored row.
 */
public class InsertItemCallable implements Func0<Single<ContributionEntry>> {

    public final CollectionItemRepository repository;
    public final ContributionFile request;
    public final String collectionId;

    public InsertItemCallable(CollectionItemRepository repository, ContributionFile request, String collectionId) {
        this.repository = repository;
        this.request = request;
        this.collectionId = collectionId;
    }

    @Override
    public Single<ContributionEntry> call() {
        Producer producer = new Producer(collectionId, repository.collectionIdSupplier, repository.timestampSupplier);
        producer.contribution.localPath = request.path;
        producer.contribution.uri = request.key;
        producer.contribution.note = request.name;
        return Single.just(((DatabaseExecutor) repository.database)
                .query(new ContributionInsertQuery(producer), repository.collectionsMapper).get(0));
    }
}
