package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * The search of the content database's points of interest by a text (SearchCall): each row of
 * VIEW_POI whose title, subject, text or id holds the text, by reference; read when subscribed.
 */
public class SearchApi {

    public Single<List<Map<String, String>>> search(final String query) {
        return Single.fromCallable(new Callable<List<Map<String, String>>>() {
            @Override
            public List<Map<String, String>> call() {
                String like = "%" + query + "%";
                SqlQuery sql = new SqlQuery("SELECT pid, title, subject, text, tags, aspects FROM VIEW_POI"
                        + " WHERE type = 'WzNode' AND (title LIKE ? OR subject LIKE ? OR text LIKE ? OR pid LIKE ?)"
                        + " ORDER BY reference", new String[]{like, like, like, like});
                return ((DatabaseProvider) ContinuumSdk.getRepository()).getExecutor()
                        .rawQuery(sql, new CursorListConverter<>(new MapRowConverter()));
            }
        });
    }
}
