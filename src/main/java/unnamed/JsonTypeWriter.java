package unnamed;

import java.io.IOException;

/**
 * Writes a value of type T as JSON.
 */
public interface JsonTypeWriter<T> {

    <E> void write(E value, Appendable writer, JsonEscapeWriter escapeWriter) throws IOException;
}
