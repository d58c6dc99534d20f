/*
 * Collects column 0 of each remaining cursor row as trimmed strings and skips null cells. A null
 * cursor, or one with no columns, yields an empty list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CursorToStringList implements Converter {

  @Override
  public Object convert(Object value) {
      Cursor cursor = (Cursor) value;
      List<String> list = new ArrayList<>();
      boolean next = cursor != null && cursor.moveToNext();
      while (next && cursor.getColumnCount() > 0) {
          String field = cursor.getString(0);
          if (field != null) {
              list.add(field.trim());
          }
          next = cursor.moveToNext();
      }
      return list;
  }
}
