/*
 * Each call sends a new broadcast Intent, with a fixed action and no extras, through the store's
 * context to announce a bookmark change.
 */
package unnamed;

import android.content.Intent;

import rx.functions.Action0;

public class BookmarksChangedAction implements Action0 {

    public final BookmarkStore host;

    public BookmarksChangedAction(BookmarkStore host) {
        this.host = host;
    }

    @Override
    public void call() {
        Intent intent = new Intent("fr.grandpalais.app.actions.ACTION_BOOKMARKS_CHANGED");
        host.context.sendBroadcast(intent);
    }
}
