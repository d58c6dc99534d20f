/*
 * Converts a database cursor into a list of Node objects, one per remaining row. It reads the
 * subject flag, name, pid, type and comma-separated aspects by column name and builds each node
 * through a new Node.Builder.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NodeCursorConverter implements unnamed.Converter
{
    public final Converter<String, NodeType> typeConverter;

    public NodeCursorConverter()
    {
        this.typeConverter = new NodeTypeConverter();
    }

    @Override
    public Object convert(final Object object)
    {
        Cursor cursor = (Cursor) object;
        List<Node> nodes = new ArrayList<>();

        // A null cursor gives an empty list; reading starts at the cursor's current position, and
        // the cursor is not closed here.
        while (cursor != null && cursor.moveToNext())
        {
            // Only a stored value of exactly 1 marks a subject.
            boolean subject = cursor.getShort(cursor.getColumnIndex("is_subject")) == 1;
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String pid = cursor.getString(cursor.getColumnIndex("node_pid"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String aspects = cursor.getString(cursor.getColumnIndex("aspects"));

            // Splits on commas and trims spaces around them, so "a , b,c" gives a, b and c; a null
            // column gives no aspects.
            String[] aspectArr = aspects == null ? null : aspects.split("\\s*,\\s*");

            Node.Builder builder = new Node.Builder();
            builder.isSubject = subject;
            builder.name = name;
            builder.nodePid = pid;
            builder.type = typeConverter.convert(type);

            List<String> aspectsCol = aspectArr == null ? Collections.<String>emptyList() : Arrays.asList(aspectArr);
            // The builder's aspect list is cleared first, so it holds only this row's aspects.
            builder.aspects.clear();
            builder.aspects.addAll(aspectsCol);

            nodes.add(new Node(builder));
        }

        return nodes;
    }
}
