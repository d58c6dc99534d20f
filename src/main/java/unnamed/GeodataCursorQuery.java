/*
 * Reads the geodata rows for one pid from both the plain and the transformed view as a single
 * cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GeodataCursorQuery implements CursorQuery {
  public final GeodataRequest params;

  public GeodataCursorQuery(GeodataRequest params) {
    this.params = params;
  }

  @Override
  public Cursor query(SQLiteDatabase sqldb) {
    // The numbered ?1 parameter appears in both SELECTs but is bound once from params.pid, and
    // UNION drops rows found in both views.
    return sqldb.rawQuery("SELECT * FROM VIEW_GEODATA WHERE pid = ?1 "
                + "UNION "
                + "SELECT * FROM VIEW_TRANSFORMED_GEODATA WHERE pid = ?1",
                new String[]{ params.pid });
  }
}
