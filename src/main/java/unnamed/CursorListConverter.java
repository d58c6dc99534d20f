package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every row left in the cursor with the row converter. A null cursor gives an empty list.
 */
public class CursorListConverter<T> implements Converter<Cursor, List<T>> {

    public final Converter<Cursor, T> rowConverter;

    public CursorListConverter(Converter<Cursor, T> rowConverter) {
        this.rowConverter = rowConverter;
    }

    @Override
    public List<T> convert(Cursor cursor) {
        List<T> rows = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            rows.add(rowConverter.convert(cursor));
        }
        return rows;
    }
}
