/*
 * Contract for JSON handling: parse and write Payload over byte streams, render a map as a string,
 * and bind model classes over character streams.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

public interface JsonCodec {

    Payload parse(InputStream inputStream);

    void write(Payload payload, OutputStream outputStream) throws Exception;

    String toJsonString(Map<String, Object> data) throws Exception;

    <T> T fromJson(final Reader json, Class<T> model);

    <T> void toJson(T model, Writer writer) throws IOException;
}
