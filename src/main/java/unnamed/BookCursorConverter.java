/*
 * Reads the next row of a cursor into a Book by copying nine text columns, each looked up by name,
 * through a Book.Builder; the result is null when the cursor is null or has no further row.
 */
package unnamed;

import android.database.Cursor;

public class BookCursorConverter implements Converter<Cursor, Book> {
    @Override
    public Book convert(Cursor cursor) {
        Book book = null;

        // moveToNext advances the cursor, so each call consumes one row; a second call on a
        // one-row cursor returns null.
        if (cursor != null && cursor.moveToNext()) {
            Book.Builder builder = new Book.Builder();

            // getColumnIndex returns -1 for a column the cursor does not contain, so each name
            // read here must be in the query.
            builder.title = cursor.getString(cursor.getColumnIndex("title"));
            builder.pitch = cursor.getString(cursor.getColumnIndex("pitch"));
            builder.date = cursor.getString(cursor.getColumnIndex("date"));
            builder.genre = cursor.getString(cursor.getColumnIndex("genre"));
            builder.collection = cursor.getString(cursor.getColumnIndex("collection"));
            builder.description = cursor.getString(cursor.getColumnIndex("description"));
            builder.theme = cursor.getString(cursor.getColumnIndex("theme"));
            builder.isbn = cursor.getString(cursor.getColumnIndex("isbn"));
            builder.website = cursor.getString(cursor.getColumnIndex("website"));

            book = new Book(builder);
        }

        return book;
    }
}
