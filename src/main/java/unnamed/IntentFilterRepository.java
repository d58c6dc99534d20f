package unnamed;

import android.content.Intent;

/**
 * The search filters that the launching intent names, one usage each.
 */
public class IntentFilterRepository extends FilterRepository {

    public static final String EXTRA_USAGES = "io.calvaza.app.extra.USAGE_FILTERS";

    public IntentFilterRepository(Intent intent) {
        String[] usages = intent.getStringArrayExtra(EXTRA_USAGES);
        if (usages != null) {
            for (String usage : usages) {
                filters.add(new SearchFilter(usage));
            }
        }
    }
}
