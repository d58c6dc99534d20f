/*
 * Rejects every CollapsibleTextView: accept returns false for any view it is given.
 */
package unnamed;

import io.calvaza.app.views.textview.collapsible.CollapsibleTextView;

public class CollapsibleViewFilter implements CollapsibleFilter {
    @Override
    public boolean accept(CollapsibleTextView view) {
        return false;
    }
}
