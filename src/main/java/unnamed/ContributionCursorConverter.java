/*
 * Maps the row the cursor is positioned on into a ContributionEntry, reading each column by name
 * into a Builder and constructing the entry from it.
 */
package unnamed;

import android.database.Cursor;

public class ContributionCursorConverter implements Converter<Cursor, ContributionEntry> {
    @Override
    public ContributionEntry convert(Cursor cursor) {
        String fileUri = cursor.getString(cursor.getColumnIndex("uri"));
        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));

        ContributionEntry.Builder builder = new ContributionEntry.Builder();
        builder.id = cursor.getString(cursor.getColumnIndex("contribution_id"));

        // If no uri is stored, the local path is used
        builder.uri = fileUri == null
                ? Strings.concat("file://", localPath)
                : fileUri;

        builder.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
        builder.note = cursor.getString(cursor.getColumnIndex("note"));
        // The note's text is the name its upload carries.
        builder.name = builder.note;
        // The timestamp is read as a long, unlike the string columns above.
        builder.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));

        return new ContributionEntry(builder);
    }
}
