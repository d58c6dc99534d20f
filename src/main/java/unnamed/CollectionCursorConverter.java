/*
 * Maps the cursor's current row to a CachedFile. _id is required, while tag and title are optional
 * and become null when the cursor lacks those columns.
 */
package unnamed;

import android.database.Cursor;

/**
 * Reads the current continuum_collections row: its id, tag (as key) and title.
 */
public class CollectionCursorConverter implements Converter<Cursor, CachedFile> {

    @Override
    public CachedFile convert(Cursor cursor) {
        CachedFile.Builder builder = new CachedFile.Builder();
        // A missing _id column throws IllegalArgumentException here.
        builder.id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        int tag = cursor.getColumnIndex("tag");
        builder.key = tag < 0 ? null : cursor.getString(tag);
        int name = cursor.getColumnIndex("title");
        builder.name = name < 0 ? null : cursor.getString(name);
        return new CachedFile(builder);
    }
}
