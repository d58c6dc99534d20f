package unnamed;

import java.io.IOException;

/**
 * An object that writes itself as JSON.
 */
public interface JsonSerializable {
    void serialize(JsonWriter2 writer, Logger2 logger) throws IOException;
}
