package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the current row as a map from column name to value.
 */
public class MapRowConverter implements Converter<Cursor, Map<String, String>> {

    @Override
    public Map<String, String> convert(Cursor cursor) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return row;
    }
}
