package unnamed;

import android.database.Cursor;

/**
 * Reads the timestamp column of the current row.
 */
public class TimestampCursorConverter implements Converter<Cursor, Long> {

    @Override
    public Long convert(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
    }
}
