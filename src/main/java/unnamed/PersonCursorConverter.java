/*
 * Builds one Person from the next row of a Cursor by copying ten named text columns into a
 * Person.Builder.
 */
package unnamed;

import android.database.Cursor;

public class PersonCursorConverter implements Converter {
    @Override
    public Object convert(Object cur) {
        Cursor cursor = (Cursor) cur;
        Person person = null;
        // The result is null both for a null cursor and for a cursor with no row after its current
        // position.
        if (cursor != null) {
            // Only one row is read and the cursor is left open, so the caller keeps ownership of
            // it. Calling convert again on the same cursor reads the following row.
            if (cursor.moveToNext()) {
                Person.Builder builder = new Person.Builder();
                // Each name must exist in the result set; otherwise getColumnIndex returns -1 for
                // it.
                builder.familyName = cursor.getString(cursor.getColumnIndex("familyname"));
                builder.givenName = cursor.getString(cursor.getColumnIndex("givenname"));
                builder.nationality = cursor.getString(cursor.getColumnIndex("nationality"));
                builder.gender = cursor.getString(cursor.getColumnIndex("gender"));
                builder.function = cursor.getString(cursor.getColumnIndex("function"));
                builder.dateOfBirth = cursor.getString(cursor.getColumnIndex("dateOfBirth"));
                builder.placeOfBirth = cursor.getString(cursor.getColumnIndex("placeOfBirth"));
                builder.dateOfDeath = cursor.getString(cursor.getColumnIndex("dateOfDeath"));
                builder.placeOfDeath = cursor.getString(cursor.getColumnIndex("placeOfDeath"));
                builder.biography = cursor.getString(cursor.getColumnIndex("biography"));
                person = new Person(builder);
            }
        }
        return person;
    }
}
