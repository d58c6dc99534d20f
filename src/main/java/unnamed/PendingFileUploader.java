/*
 * Runs on each collection change, ignores the passed items, and uploads every contribution that
 * lacks an API id from each collection that has one. Loads and uploads block the calling thread
 * one at a time. After each upload, the returned id is written through the cache's database
 * executor without waiting for the write.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the files of contributions that do not have a remote id yet.
 */
public class PendingFileUploader implements CollectionListener {

    public final ContinuumApi api;
    public final CollectionRepository database;
    public final RemoteSource cache;

    public PendingFileUploader(ContinuumApi api, CollectionRepository database, RemoteSource cache) {
        this.api = api;
        this.database = database;
        this.cache = cache;
    }

    @Override
    public void onItemsChanged(List<Item> ignoreMe) {
        List<CachedFile> cachedCollections = (List<CachedFile>) (List) ((CollectionItemRepository) database).loadItems().toBlocking().value();
        for (CachedFile collection : cachedCollections) {
            String collectionId = collection.id;
            String apiCollectionId = ((ApiIdRepository) cache).getApiIdByCollectionId(collectionId);
            // Contributions of a collection that has no API id yet are left for a later change.
            if (apiCollectionId == null) continue;

            List<ContributionEntry> contributions = (List<ContributionEntry>) (List) ((CollectionItemRepository) database).loadContributions(collectionId).toBlocking().value();
            for (ContributionEntry contribution : contributions) {
                String apiContributionId = ((ApiIdRepository) cache).getApiIdByContributionId(contribution.id);
                // A contribution that already has an API id counts as uploaded and is skipped.
                if (apiContributionId != null) continue;

                MultipartBody.Part filePart = null;

                String pathRaw = Uri.parse(contribution.uri).getPath();
                File file = new File(pathRaw);
                // Only the URI's path is used, so the file must exist locally at that path.
                // Otherwise no part is built, and the contribution stays pending for a later call.
                if (file.exists()) {
                    String mimeType = contribution.mimeType;
                    RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
                    filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                }

                if (filePart != null) {
                    String contributionName = contribution.name;
                    String mimeType = contribution.mimeType;
                    UploadResponse uploaded = (UploadResponse) api.uploadFile(apiCollectionId, contributionName, mimeType, filePart).toBlocking().value();
                    // A null upload response throws here and stops the remaining uploads of this
                    // call.
                    Objects.requireNonNull(uploaded);
                    // Queue the id update for the uploaded contribution
                    ApiIdRepository repository = (ApiIdRepository) cache;
                    DatabaseExecutor runner = (DatabaseExecutor) repository.dbExecutor;
                    ContributionIdWrite idWrite = new ContributionIdWrite(repository, uploaded.id, "", contribution.id);
                    // The id write is submitted to the executor service and not awaited, so the
                    // loop moves on before the id is stored.
                    runner.executorService.submit(new CallbackRunnable(runner, idWrite));
                }
            }
        }
    }
}
