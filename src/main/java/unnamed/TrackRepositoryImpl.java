/*
 * Reads a POI's audio tracks from the content database. TrackDao.findByPoi returns a Single that,
 * on subscription, queries the related-asset view for the POI's rows whose usage starts with
 * "audio/" and whose language matches the given pattern or is null. Those rows are mapped through
 * TRACKS into TrackRecords without artist or album.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * The audio tracks of the POIs: their related assets made for audio ("audio/..."), in the
 * visitor's language or in none.
 */
public class TrackRepositoryImpl {

    public final TrackDao trackDao;
    public final LocaleProvider languageProvider;
    public final TransformerProvider schedulers;

    public TrackRepositoryImpl(Database database, LocaleProvider languageProvider, TransformerProvider schedulers) {
        // The DAO is built here from the database passed in.
        this.trackDao = new TrackDao(database);
        this.languageProvider = languageProvider;
        this.schedulers = schedulers;
    }

    public static class TrackDao {

        public final Database database;

        public TrackDao(Database database) {
            this.database = database;
        }

        public Single<List<TrackRecord>> findByPoi(final String poiId, final String language) {
            return Single.fromCallable(new Callable<List<TrackRecord>>() {
                @Override
                public List<TrackRecord> call() {
                    // The database is cast to DatabaseProvider to reach its executor, and the
                    // query runs on the subscriber's thread. The language goes into LIKE, so any %
                    // or _ in it acts as a wildcard.
                    return ((DatabaseProvider) database).getExecutor().rawQuery(new SqlQuery(
                            "SELECT * FROM VIEW_RELATED_TRANSFORMED_ASSET WHERE related_pid = ? AND usage LIKE 'audio/%'"
                                    + " AND (language LIKE ? OR language IS NULL)",
                            new String[]{poiId, language}), TRACKS);
                }
            });
        }
    }

    /**
     * Rows of id, key (the track's file) and name.
     */
    public static final Converter<Cursor, List<TrackRecord>> TRACKS = new Converter<Cursor, List<TrackRecord>>() {
        @Override
        public List<TrackRecord> convert(Cursor cursor) {
            List<TrackRecord> tracks = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are found by name, so a view without id, key or name throws
                // IllegalArgumentException. The key becomes the track's uri.
                tracks.add(new TrackRecord(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")), null, null));
            }
            return tracks;
        }
    };
}
