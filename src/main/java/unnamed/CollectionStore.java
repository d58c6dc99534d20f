/*
 * Answers content queries against the shared database. Each method wraps a raw SQL query in
 * Single.fromCallable, so nothing runs until subscription, and the query runs on whichever thread
 * subscribes. Each query goes through the executor of the database, which must be a
 * DatabaseProvider or the cast fails. Rows are mapped either by an injected cursor converter or by
 * an inline one.
 */
package unnamed;

import android.database.Cursor;

import rx.Single;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.Map;

/**
 * The content's collections, read through the shared content database.
 */
public class CollectionStore implements ContentCollectionRepository {

    public final Database database;
    public final Converter<Cursor, List<String>> stringListConverter;
    public final Validator validator;
    public final Converter<Cursor, List<Node>> nodeConverter;
    public final Converter<Cursor, Map<String, String>> rowConverter;
    public final Throttle throttle;
    public final Converter<Cursor, List<Long>> timestampConverter;

    @SuppressWarnings("unchecked")
    public CollectionStore(Database database, CursorToStringList stringListConverter, Validator validator,
                           NodeCursorConverter nodeConverter, MapRowConverter rowConverter, Throttle throttle,
                           Converter<Cursor, List<Long>> timestampConverter) {
        this.database = database;
        this.stringListConverter = stringListConverter;
        this.validator = validator;
        this.nodeConverter = nodeConverter;
        this.rowConverter = rowConverter;
        this.throttle = throttle;
        this.timestampConverter = timestampConverter;
    }

    @Override
    public Single<String> getTitle(final String markerId) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                SqlQuery query = new SqlQuery("SELECT title FROM VIEW_POI WHERE pid = ?", new String[]{markerId});
                return ((DatabaseProvider) database).getExecutor().rawQuery(query, new Converter<Cursor, String>() {
                    @Override
                    public String convert(Cursor cursor) {
                        // No matching row, or a NULL title, gives "" instead of null, so an
                        // unknown markerId yields an empty title.
                        String title = cursor.moveToFirst() ? cursor.getString(0) : null;
                        return title == null ? "" : title;
                    }
                });
            }
        });
    }

    // Added for the splash's local asset sync (SplashInitFunc): the keys of the content's files in
    // no language or in the locale's language ("fr" of "fr_FR").
    @Override
    public Single<List<String>> loadCollections(final String locale) {
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                SqlQuery query = new SqlQuery("SELECT key FROM ASSET WHERE language IS NULL OR language = ?",
                        new String[]{locale.split("_")[0]});
                return ((DatabaseProvider) database).getExecutor().rawQuery(query, stringListConverter);
            }
        });
    }

    // PlaceNameLookup: the points of interest whose title is the name, as nodes.
    @Override
    public Single<List<Node>> getByName(final String name) {
        return Single.fromCallable(new Callable<List<Node>>() {
            @Override
            public List<Node> call() {
                // Columns are renamed to node column names, and is_subject is fixed at 0, so every
                // point found is returned as a non-subject node. Only exact title matches are
                // returned.
                SqlQuery query = new SqlQuery("SELECT 0 AS is_subject, title AS name, pid AS node_pid, type, aspects"
                        + " FROM VIEW_POI WHERE title = ?", new String[]{name});
                return ((DatabaseProvider) database).getExecutor().rawQuery(query, nodeConverter);
            }
        });
    }
}
