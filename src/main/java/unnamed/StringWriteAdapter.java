/*
 * JSON writer for String values: casts the object and hands it to the escape writer. The options
 * given to the constructor are ignored.
 */
package unnamed;

import java.io.IOException;

public class StringWriteAdapter implements JsonTypeWriter<String>
{
    public StringWriteAdapter(EscaperOptions ignored)
    {
    }

    @Override
    public void write(Object object,
                      Appendable appendable,
                      JsonEscapeWriter escapeWriter) throws IOException
    {
        escapeWriter.writeString(appendable, (String) object);
    }
}
