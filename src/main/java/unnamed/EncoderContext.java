/*
 * Writes a single value, a string or a boolean, for currentObject through the ValueWriter, passing
 * along the skipNulls flag. Once one value has been encoded, any further encode call on the same
 * context throws EncodingException.
 */
package unnamed;

import java.io.IOException;

public class EncoderContext implements ValueEncoderContext
{
    public final ValueWriter writer;
    public ObjectInfo currentObject;
    public boolean valueEncoded = false;
    public boolean skipNulls = false;

    public EncoderContext(ValueWriter objectWriter)
    {
        this.writer = objectWriter;
    }

    @Override
    public ValueEncoderContext b(String val) throws IOException
    {
        if (valueEncoded)
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        else
            valueEncoded = true;

        writer.writeString(currentObject, val, skipNulls);
        return this;
    }

    @Override
    public ValueEncoderContext c(boolean val) throws IOException
    {
        if (valueEncoded)
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        else
            valueEncoded = true;

        // Booleans are written as 1 for true and 0 for false.
        writer.writeBoolean(currentObject, val ? 1 : 0, skipNulls);
        return this;
    }
}
