package unnamed;

import android.database.Cursor;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Finds a POI of the content database by the number (reference) that the visitor types, scans or
 * that the camera recognises.
 */
public class PoiApiService implements PoiService {

    public final Database database;

    public PoiApiService(Database database) {
        this.database = database;
    }

    /**
     * The pid of the POI whose reference is the code, among the tour's steps when a tour is given;
     * read when subscribed. No such POI ends in NoSuchElementException.
     */
    public Observable<String> search(final String tourId, final String code) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                SqlQuery query = tourId == null
                        ? new SqlQuery("SELECT pid FROM VIEW_POI WHERE type = 'WzNode' AND reference = ?", new String[]{code})
                        : new SqlQuery("SELECT p.pid FROM VIEW_POI p JOIN RELATION r ON r.target_pid = p.pid"
                        + " WHERE r.source_pid = ? AND p.type = 'WzNode' AND p.reference = ?", new String[]{tourId, code});
                String pid = ((DatabaseProvider) database).getExecutor().rawQuery(query, new Converter<Cursor, String>() {
                    @Override
                    public String convert(Cursor cursor) {
                        return cursor.moveToFirst() ? cursor.getString(0) : null;
                    }
                });
                if (pid == null) {
                    throw new NoSuchElementException("No POI numbered " + code);
                }
                return pid;
            }
        });
    }

    // For the text search: the tour's POIs (all POIs without a tour) whose title,
    // subject or text holds the text, with the usage among their tags when one is given.
    public Observable<List<PoiItem>> searchText(final String tourId, final String text, final String usage) {
        return Observable.fromCallable(new Callable<List<PoiItem>>() {
            @Override
            public List<PoiItem> call() {
                String like = "%" + text + "%";
                String tag = usage == null ? "%" : "%" + usage + "%";
                SqlQuery query = tourId == null
                        ? new SqlQuery("SELECT p.* FROM VIEW_POI p WHERE p.type = 'WzNode'"
                        + " AND (p.title LIKE ? OR p.subject LIKE ? OR p.text LIKE ?) AND IFNULL(p.tags, '') LIKE ? ORDER BY CAST(p.reference AS INTEGER)",
                        new String[]{like, like, like, tag})
                        : new SqlQuery("SELECT p.* FROM VIEW_POI p JOIN RELATION r ON r.target_pid = p.pid WHERE r.source_pid = ? AND p.type = 'WzNode'"
                        + " AND (p.title LIKE ? OR p.subject LIKE ? OR p.text LIKE ?) AND IFNULL(p.tags, '') LIKE ? ORDER BY r.position",
                        new String[]{tourId, like, like, like, tag});
                return ((DatabaseProvider) database).getExecutor().rawQuery(query, PoiRepository.POI_ITEMS);
            }
        });
    }
}
