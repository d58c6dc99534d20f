package unnamed;

import java.util.Locale;
import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps a found point of interest (a VIEW_POI row) whose title, subject or text holds the search's
 * text, or whose id matches it: as a whole, or as a part when the search's params say so (pids).
 */
public class QueryMatchFilter implements Func1<Map<String, String>, Boolean> {

    public final SearchCall call;

    public QueryMatchFilter(SearchCall call) {
        this.call = call;
    }

    @Override
    public Boolean call(Map<String, String> row) {
        String query = call.query.toLowerCase(Locale.ROOT);
        for (String column : new String[]{"title", "subject", "text"}) {
            String value = row.get(column);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        String pid = row.get("pid").toLowerCase(Locale.ROOT);
        return call.filter.pids ? pid.contains(query) : pid.equals(query);
    }
}
