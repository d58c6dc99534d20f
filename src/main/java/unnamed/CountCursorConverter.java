package unnamed;

import android.database.Cursor;

/**
 * Reads a count from column 0 of the first row; no row gives 0.
 */
public class CountCursorConverter implements Converter<Cursor, Integer> {

    @Override
    public Integer convert(Cursor cursor) {
        return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
}
