/*
 * Predicate over activities that returns true for every activity passed in, null included.
 */
package unnamed;

import android.app.Activity;

public class ActivityPredicate implements Predicate<Activity> {
    @Override
    public boolean apply(Activity activity) {
        return true;
    }
}
