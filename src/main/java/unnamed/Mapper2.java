package unnamed;

import android.database.Cursor;

/**
 * Reads the current continuum_collections row: its id and title.
 */
public class Mapper2 implements Converter<Cursor, CachedFile> {

    @Override
    public CachedFile convert(Cursor cursor) {
        CachedFile.Builder builder = new CachedFile.Builder();
        builder.id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        int name = cursor.getColumnIndex("title");
        builder.name = name < 0 ? null : cursor.getString(name);
        return new CachedFile(builder);
    }
}
