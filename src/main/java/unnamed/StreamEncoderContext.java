/*
 * Holds what encoding one stream needs: the output, the object and value encoders looked up by
 * class, and a fallback object encoder. All are set once in the constructor, and the maps are kept
 * as given, not copied.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Map;

/**
 * The encoding context of one stream: the stream and the encoders that nested values use.
 */
public class StreamEncoderContext implements EncodingContext {

    public final OutputStream output;
    public final Map<Class<?>, ObjectSerializer<?>> objectEncoders;
    public final Map<Class<?>, ValueSerializer<?>> valueEncoders;
    public final ObjectSerializer<Object> fallbackEncoder;

    public StreamEncoderContext(OutputStream output, Map<Class<?>, ObjectSerializer<?>> objectEncoders,
            Map<Class<?>, ValueSerializer<?>> valueEncoders, ObjectSerializer<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
