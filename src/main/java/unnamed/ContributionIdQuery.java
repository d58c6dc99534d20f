/*
 * Returns a cursor over only the api_id column of contribution rows that are marked deleted and
 * already carry an api id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

public class ContributionIdQuery implements CursorQuery {

  public final ApiIdRepository contributions;

  public ContributionIdQuery(ApiIdRepository repository) {
    this.contributions = repository;
  }

  @Override
  public Cursor query(SQLiteDatabase database) {
    ApiIdRepository repository = this.contributions;
    String[] columns = {"api_id"};
    // Throws NullPointerException before any query runs if the object was constructed with a null
    // repository.
    Objects.requireNonNull(repository);
    return database.query(
      "continuum_collection_contributions",
      columns,
      "deleted = 1 AND api_id IS NOT NULL",
      null, null, null, null
    );
  }

}
