/*
 * Keeps the visitor's notes in one local collection tagged "notes". getSession finds that
 * collection's id or creates the collection, and insert writes a note with its photo into the
 * collection whose id it is given, such as the one getSession emits. Both methods run their
 * queries through the store's DatabaseExecutor.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * The visitor's notes: contributions of one Continuum collection, tagged "notes", which the
 * Continuum sync uploads.
 */
public class RemoteNoteRepository {

    public static final String TAG = "notes";

    public final CollectionItemRepository store;

    public RemoteNoteRepository(CollectionItemRepository store) {
        this.store = store;
    }

    /**
     * The id of the notes' collection, created on first use.
     */
    public Single<String> getSession() {
        // The lookup and any insert run when the Single is subscribed, on the thread of the
        // subscriber.
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                final DatabaseExecutor executor = (DatabaseExecutor) store.database;
                final List<String> ids = executor.rawQuery(new SqlQuery(
                        "SELECT _id FROM continuum_collections WHERE tag = ? AND deleted = 0", new String[]{TAG}),
                        new CursorListConverter<String>(new CursorStringConverter()));
                if (Strings.isNotEmpty(ids)) {
                    // If several undeleted notes collections exist, the first row returned is
                    // used.
                    return ids.get(0);
                }
                final Item collection = new Item();
                collection.tag = TAG;
                collection.title = TAG;
                final List<CachedFile> inserted = executor.query(
                        new InsertCollectionQuery(new FileWrite(store, collection)), store.itemsMapper);
                // The insert query returns the new row, and that row's id becomes the session, so
                // later calls find this collection instead of creating another one.
                return inserted.get(0).id;
            }
        });
    }

    /**
     * Writes one note (text and photo file) into the collection and returns the stored row.
     */
    public ContributionEntry insert(String collectionId, String localPath, String note) {
        final Producer producer = new Producer(collectionId, store.collectionIdSupplier, store.timestampSupplier);
        producer.contribution.localPath = localPath;
        // Every note's file is recorded as a JPEG.
        producer.contribution.mimeType = "image/jpeg";
        producer.contribution.note = note;
        final List<ContributionEntry> rows = ((DatabaseExecutor) store.database)
                .query(new ContributionInsertQuery(producer), store.collectionsMapper);
        return rows.get(0);
    }
}
