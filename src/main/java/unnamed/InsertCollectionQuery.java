/*
 * Inserts one row into continuum_collections from a FileWrite request and returns a cursor that
 * selects that row by its _id. The id and the default timestamp come from the suppliers on the
 * request's store.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class InsertCollectionQuery implements CursorQuery {

    public final FileWrite request;

    public InsertCollectionQuery(FileWrite request) {
        this.request = request;
    }

    @Override
    public Cursor query(SQLiteDatabase db) {
        Long customTimestamp = request.params.timestamp;
        ContentValues values = new ContentValues();

        // The id is kept in a local because the query after the insert selects by the same value.
        String collectionId = request.store.collectionIdSupplier.get();
        values.put("_id", collectionId);
        // A timestamp given in the parameters takes priority over the store's supplier.
        values.put("timestamp", customTimestamp == null
                ? request.store.timestampSupplier.get()
                : customTimestamp);
        String title = request.params.title;
        // A null title or description is stored as an empty string.
        values.put("title", title == null ? "" : title);
        String description = request.params.description;
        values.put("description", description != null ? description : "");
        // The tag is written only when it is not empty; otherwise the column is left out of the
        // insert.
        if (Strings.isNotEmpty(request.params.tag)) {
            values.put("tag", request.params.tag);
        }

        db.insert("continuum_collections", null, values);

        // The caller receives an open cursor and is responsible for closing it.
        return db.query(
                "continuum_collections",
                null,
                "_id = ?",
                new String[]{collectionId},
                null,
                null,
                null,
                null);
    }
}
