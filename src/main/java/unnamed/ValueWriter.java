package unnamed;

import java.io.IOException;

/**
 * Writes single values of an object's fields.
 */
public interface ValueWriter {

    void writeString(ObjectInfo field, String value, boolean skipNulls) throws IOException;

    void writeBoolean(ObjectInfo field, int value, boolean skipNulls) throws IOException;
}
