/*
 * Implements the JSON codec on one Gson instance. Payloads are parsed from byte streams and
 * written to them as UTF-8, and maps and model objects are turned into JSON text and back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The JSON codec, handing the work to Gson.
 */
public class GsonCodec implements JsonCodec {

    /**
     * One instance serves every call, so parsing and writing share one Gson configuration.
     */
    public final Gson gson = new Gson();

    @Override
    public Payload parse(InputStream inputStream) {
        // The charset is set here, so parsing does not depend on the platform's default encoding.
        return new Payload(JsonParser.parseReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)));
    }

    @Override
    public void write(Payload payload, OutputStream outputStream) throws Exception {
        Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        gson.toJson(payload.json, writer);
        // OutputStreamWriter buffers its output, and without the flush the JSON could stay in the
        // writer. The stream is left open for the caller to close.
        writer.flush();
    }

    @Override
    public String toJsonString(Map<String, Object> data) {
        return gson.toJson(data);
    }

    @Override
    public <T> T fromJson(Reader json, Class<T> model) {
        return gson.fromJson(json, model);
    }

    @Override
    public <T> void toJson(T model, Writer writer) throws IOException {
        gson.toJson(model, writer);
    }
}
