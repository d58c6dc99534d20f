/*
 * Queries every column of the collections table, skipping rows flagged as deleted, oldest
 * timestamp first.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CollectionsCursorQuery implements CursorQuery {

  public CollectionsCursorQuery(CollectionItemRepository repository) {

  }

  @Override
  public Cursor query(SQLiteDatabase database) {
    // In SQL a NULL deleted value also fails the != 1 test, so such rows are left out too.
    return database.query(
      "continuum_collections",
      null,
      "deleted != 1",
      null, null, null,
      "timestamp ASC"
    );
  }
}
