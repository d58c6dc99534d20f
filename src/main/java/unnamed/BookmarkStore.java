package unnamed;

import android.content.Context;

/**
 * The bookmarks' store; its context sends the bookmarks-changed broadcast.
 */
public class BookmarkStore {
    public final Context context;

    public BookmarkStore(Context context) {
        this.context = context;
    }
}
