/*
 * Selects all columns of the notifications table rows whose _id equals the given id; there is at
 * most one such row, since _id is the primary key.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The stored notification with the given id.
 */
public class NotificationByIdQuery implements CursorQuery {

    public final NotificationRepository repository;
    public final long id;

    public NotificationByIdQuery(NotificationRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Cursor query(SQLiteDatabase database) {
        // The id is passed as a bound argument, for example 7 as "7", rather than being spliced
        // into the SQL text.
        return database.query(NotificationRepository.TABLE, null, "_id = ?", new String[]{String.valueOf(id)},
                null, null, null);
    }
}
