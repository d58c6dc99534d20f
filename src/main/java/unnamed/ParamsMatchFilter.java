package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Keeps a found point of interest (a VIEW_POI row) that has every tag and every aspect of the
 * search's params; their columns list them separated by commas.
 */
public class ParamsMatchFilter implements Func1<Map<String, String>, Boolean> {

    public final SearchCall call;

    public ParamsMatchFilter(SearchCall call) {
        this.call = call;
    }

    @Override
    public Boolean call(Map<String, String> row) {
        return hasAll(row.get("tags"), call.filter.tags) && hasAll(row.get("aspects"), call.filter.aspects);
    }

    public static boolean hasAll(String column, List<String> wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return column != null && Arrays.asList(column.split("\\s*,\\s*")).containsAll(wanted);
    }
}
