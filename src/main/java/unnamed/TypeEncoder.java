package unnamed;

import java.io.IOException;

/**
 * Writes a value into an encoding context.
 */
public interface TypeEncoder<T> {

    void encode(T value, Object context) throws IOException;
}
