/*
 * Callbacks for clicks and long clicks on a menu model's items.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemClicked(MenuModel menu, MenuItem item);
    void onMenuItemLongClicked(MenuModel menu, MenuItem item);
}
