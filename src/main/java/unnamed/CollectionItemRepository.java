/*
 * Reads and writes the Continuum collection tables through a ContinuumDatabaseProvider that the
 * code casts to DatabaseExecutor. replaceCollectionItem submits its write to that executor's
 * service and returns a Completable tied to the resulting Future. The load methods defer their
 * queries until subscription and convert each cursor with a list-wrapped mapper. load chains a
 * session lookup, the contribution query and a per-entry conversion into Notes.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.Future;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Per-row cursor converters for items, contributions and collections are wrapped in CursorListConverter to
 * match the list-typed fields; countMapper is kept as given.
 */
public class CollectionItemRepository implements CollectionRepository, ItemSource {
    public final ContinuumDatabaseProvider database;
    /**
     * Supplies the stored timestamp only when replaceCollectionItem is given null.
     */
    public final Provider<Long> timestampSupplier;
    public final Converter<Cursor, List<CachedFile>> itemsMapper;
    public final Provider<String> collectionIdSupplier;
    public final Converter<Cursor, Integer> countMapper;
    public final Converter<Cursor, List<Options>> contributionsMapper;
    public final Converter<Cursor, List<ContributionEntry>> collectionsMapper;

    /**
     * The three per-row converters are wrapped once here, so every query reuses the same list
     * converters.
     */
    public CollectionItemRepository(
            ContinuumDatabaseProvider database,
            Provider<String> collectionIdProvider,
            Provider<Long> timestampProvider,
            Converter<Cursor, CachedFile> itemsMapper,
            Converter<Cursor, Integer> countMapper,
            Converter<Cursor, Options> contributionsMapper,
            Converter<Cursor, ContributionEntry> collectionsMapper) {
        this.database = database;
        this.timestampSupplier = timestampProvider;
        this.itemsMapper = new CursorListConverter<>(itemsMapper);
        this.collectionIdSupplier = collectionIdProvider;
        this.countMapper = countMapper;
        this.contributionsMapper = new CursorListConverter<>(contributionsMapper);
        this.collectionsMapper = new CursorListConverter<>(collectionsMapper);
    }

    @Override
    public Completable replaceCollectionItem(final String collectionId, final String nodeId, final Long timestamp) {
        DatabaseWrite replaceItem = new DatabaseWrite() {
            @Override
            public void migrate(SQLiteDatabase database) {
                // Deleting any existing row for the pair before inserting keeps one row per
                // collection and node from this path. A row previously marked deleted comes back
                // with deleted set to 0.
                database.delete("continuum_collection_items", "collection_id = ? AND node_id = ?", new String[]{collectionId, nodeId});
                ContentValues values = new ContentValues();
                values.put("collection_id", collectionId);
                values.put("node_id", nodeId);
                values.put("deleted", 0);
                // the timestamp argument is applied when given; otherwise the supplier's value is stored
                values.put("timestamp", timestamp == null ? timestampSupplier.get() : timestamp);
                database.insert("continuum_collection_items", null, values);
            }
        };
        // The provider must be a DatabaseExecutor or this cast throws. The returned Completable
        // completes once the submitted write has finished.
        DatabaseExecutor databaseProvider = (DatabaseExecutor) database;
        // The write runs inside a CallbackRunnable on the executor's service, not on the caller's
        // thread. It is submitted as soon as this method is called, whether or not anyone
        // subscribes.
        Future<?> written = databaseProvider.executorService.submit(new CallbackRunnable(databaseProvider, replaceItem));
        return Completable.fromFuture(written);
    }

    public Single<List<CachedFile>> loadItems() {
        // defer runs the query on each subscription rather than when loadItems is called, so each
        // subscriber sees the rows present at that moment; the query is built from this
        // repository.
        return Single.defer(new Func0<Single<List<CachedFile>>>() {
            @Override
            public Single<List<CachedFile>> call() {
                return Single.just(((DatabaseExecutor) database).query(new CollectionsCursorQuery(CollectionItemRepository.this), itemsMapper));
            }
        });
    }

    public Single<List<ContributionEntry>> loadContributions(final String apiId) {
        return Single.defer(new Func0<Single<List<ContributionEntry>>>() {
            @Override
            public Single<List<ContributionEntry>> call() {
                // The query is built from apiId, and its rows are converted with collectionsMapper
                // into ContributionEntry objects.
                return Single.just(((DatabaseExecutor) database).query(new ContributionsQuery(apiId), collectionsMapper));
            }
        });
    }

    public Single<List<Options>> loadCollections(final String collectionId) {
        return Single.defer(new Func0<Single<List<Options>>>() {
            @Override
            public Single<List<Options>> call() {
                // Rows from a NodeCursorQuery on collectionId are converted with
                // contributionsMapper into Options objects.
                return Single.just(((DatabaseExecutor) database).query(new NodeCursorQuery(collectionId), contributionsMapper));
            }
        });
    }

    // For the notes screen: the "notes" collection's contributions as Notes, oldest first.
    public Observable<Note> load() {
        // The session string is used as the apiId for loadContributions. The resulting list is
        // flattened so each entry emits one Note carrying its id, note text and uri.
        return new RemoteNoteRepository(this).getSession()
                .flatMap(new Func1<String, Single<List<ContributionEntry>>>() {
                    @Override
                    public Single<List<ContributionEntry>> call(String collectionId) {
                        return loadContributions(collectionId);
                    }
                })
                .flatMapObservable(new Func1<List<ContributionEntry>, Observable<ContributionEntry>>() {
                    @Override
                    public Observable<ContributionEntry> call(List<ContributionEntry> entries) {
                        return Observable.from(entries);
                    }
                })
                .map(new Func1<ContributionEntry, Note>() {
                    @Override
                    public Note call(ContributionEntry entry) {
                        Note.Builder builder = new Note.Builder();
                        builder.entryId = entry.id;
                        builder.name = entry.note;
                        builder.file = entry.uri;
                        return new Note(builder);
                    }
                });
    }
}
