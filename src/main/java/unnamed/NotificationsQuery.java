/*
 * A CursorQuery whose query method is handed an open database by its caller and returns the cursor
 * unread, leaving iteration and closing to that caller.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every stored notification, oldest first.
 */
public class NotificationsQuery implements CursorQuery {

    public final NotificationRepository repository;

    public NotificationsQuery(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        // Null columns select all of them, and the null selection, grouping and having keep every
        // row; "_id" with no DESC sorts ascending.
        return database.query(NotificationRepository.TABLE, null, null, null, null, null, "_id");
    }
}
