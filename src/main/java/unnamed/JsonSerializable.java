package unnamed;

import java.io.IOException;

/**
 * An object that writes itself as JSON.
 */
public interface JsonSerializable {
    void serialize(JsonObjectWriter writer, ILogger logger) throws IOException;
}
