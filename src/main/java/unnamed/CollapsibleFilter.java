/*
 * A single-method test that decides whether a CollapsibleTextView is accepted.
 */
package unnamed;

import io.calvaza.app.views.textview.collapsible.CollapsibleTextView;

public interface CollapsibleFilter {
    boolean accept(CollapsibleTextView view);
}
