/*
 * Turns each remaining row of an asset query into an AssetReference. Columns are read by name, so
 * a query that lacks one gives null there, and the tags string becomes a list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads asset rows: id, key, name, the comma-separated tags and mime_type. A missing column reads as null.
 */
public class TimestampProvider implements Converter<Cursor, List<AssetReference>> {

    @Override
    public List<AssetReference> convert(Cursor cursor) {
        List<AssetReference> assets = new ArrayList<>();
        // A null cursor gives an empty list. Rows are read from the cursor's current position
        // onward.
        while (cursor != null && cursor.moveToNext()) {
            String tags = column(cursor, "tags");
            AssetReference asset = new AssetReference(column(cursor, "id"), column(cursor, "key"), column(cursor, "name"),
                    tags == null ? Collections.<String>emptyList() : Arrays.asList(tags.split("\\s*,\\s*")));
            asset.mimeType = column(cursor, "mime_type");
            assets.add(asset);
        }
        return assets;
    }

    public static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // A missing column gives null, and so does a SQL NULL value in a present column.
        return index < 0 ? null : cursor.getString(index);
    }
}
