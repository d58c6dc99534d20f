/*
 * Turns the Cursor's current row into an Options value, with the node_id column as its name and
 * the timestamp column as its limit.
 */
package unnamed;

import android.database.Cursor;

public class CursorToNodeConverter implements Converter
{
	public Object convert(Object objIn)
	{
		Cursor cursor = (Cursor)objIn;
		Options.Builder optionsBuilder = new Options.Builder();
		
		optionsBuilder.name = cursor.getString(cursor.getColumnIndex("node_id"));
		optionsBuilder.limit = cursor.getLong(cursor.getColumnIndex("timestamp"));
		
		return new Options(optionsBuilder);
	}
}
