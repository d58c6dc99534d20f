/*
 * On any change, walks every contribution id, finds the first item id linked to each, deletes that
 * contribution through store, and then queues its local deletion.
 */
package unnamed;

import java.util.List;

public class ContributionSyncer implements CollectionListener {

    public final ContinuumApi store;
    public final RemoteSource source;

    public ContributionSyncer(ContinuumApi store, RemoteSource source) {

        this.store = store;
        this.source = source;
    }

    @Override
    public void onItemsChanged(List<Item> items) {
        // source must be an ApiIdRepository whose dbExecutor is a DatabaseExecutor, or these casts
        // throw ClassCastException.
        ApiIdRepository repo = (ApiIdRepository) source;
        List<String> contributionIds = ((DatabaseExecutor) repo.dbExecutor)
                .query(new ContributionIdQuery(repo),
                        repo.cursorMapper);

        for (String contributionId : contributionIds) {
            ApiIdRepository repo2 = (ApiIdRepository) source;
            List<String> itemIds = ((DatabaseExecutor) repo2.dbExecutor)
                    .query(new CollectionApiIdQuery(repo2, contributionId),
                            repo2.cursorMapper);

            // Only the first item id is used, and a contribution with no linked item is skipped.
            String itemId = Strings.hasItems(itemIds) ? itemIds.get(0) : null;
            if (itemId != null) {
                // await() returns before the local deletion is submitted, so the local removal
                // always follows the remote call.
                store.deleteContribution(itemId, contributionId).await();

                ApiIdRepository repo3 = (ApiIdRepository) source;
                ContributionDeleter deleter = new ContributionDeleter(repo3, contributionId);
                DatabaseExecutor dbExecutor = (DatabaseExecutor) repo3.dbExecutor;
                // The deletion runs later on the executor's service, so the loop does not wait for
                // it.
                dbExecutor.executorService.submit(new CallbackRunnable(dbExecutor, deleter));
            }
        }
    }
}
