package unnamed;

import java.io.IOException;

/**
 * Writes a value of type T as JSON.
 */
public interface Serializer2<T> {

    <E> void write(E value, Appendable writer, JsonEscapeWriter escapeWriter) throws IOException;
}
