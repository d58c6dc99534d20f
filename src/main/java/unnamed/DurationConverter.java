/*
 * Reads one cursor row into a Duration and advances the cursor by that row.
 */
package unnamed;

import android.database.Cursor;

public class DurationConverter implements Converter<Cursor, Duration> {

    @Override
    public Duration convert(Cursor cursor) {
        Duration duration = null;

        // Returns null for a null cursor or when moveToNext finds no further row.
        if (cursor != null && cursor.moveToNext()) {
            Duration.Builder builder = new Duration.Builder();
            builder.text = cursor.getString(cursor.getColumnIndex("duration_text"));
            builder.unit = cursor.getString(cursor.getColumnIndex("duration_unit"));
            duration = new Duration(builder);
        }


        return duration;
    }
}
