/*
 * Drains the remaining rows of a cursor and reports each one to the store as a dropped event with
 * reason MESSAGE_TOO_OLD, then returns null.
 */
package unnamed;

import android.database.Cursor;

import java.util.Objects;

public final class CursorRowConsumer implements LocalEventStore.Function {
    public final LocalEventStore consumer;

    @Override
    public final Object apply(Object o) {
        LocalEventStore consumer = this.consumer;
        Cursor cursor = (Cursor) o;
        Objects.requireNonNull(consumer);
        // Expects an int id in column 0 and a string in column 1; on a fresh cursor the loop
        // reports every row.
        while (cursor.moveToNext()) {
            int cursorId = cursor.getInt(0);
            String cursorData = cursor.getString(1);
            consumer.recordDroppedEvent(cursorId, DroppedEvent.Reason.MESSAGE_TOO_OLD, cursorData);
        }
        return null;
    }

    public CursorRowConsumer(LocalEventStore consumer) {
        this.consumer = consumer;
    }
}
