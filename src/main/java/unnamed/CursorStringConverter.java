/*
 * Converts a Cursor by reading the first column of its current row as a String.
 */
package unnamed;

import android.database.Cursor;

public class CursorStringConverter implements Converter {
    @Override
    public Object convert(Object source) {
        return ((Cursor) source).getString(0);
    }
}
