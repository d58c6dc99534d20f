package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes objects to an output stream with the registered encoders.
 */
public class DataEncoder {

  public final Map<Class<?>, ObjectSerializer<?>> objectEncoders;
  public final Map<Class<?>, ValueSerializer<?>> valueEncoders;
  public final ObjectSerializer<Object> fallbackEncoder;

  /**
   * The maps are stored as given, so later changes to them are seen by this encoder.
   */
  public DataEncoder(
      Map<Class<?>, ObjectSerializer<?>> objectEncoders,
      Map<Class<?>, ValueSerializer<?>> valueEncoders,
      ObjectSerializer<Object> fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Encodes an object to bytes using the given output stream. A {@code null} object is ignored.
   *
   * @param o - object to encode
   * @param stream - where the serialized data will be written
   * @throws EncodeFailedException - if no encoder is registered for the object's class
   */
  public void encode(Object o, OutputStream stream) throws IOException {
    // The context gets every registry and the fallback so that nested values can be encoded. It is
    // built even for null input.
    StreamEncoderContext context =
        new StreamEncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder);
    if (o != null) {
      // Lookup is by exact class: a subclass of a registered type finds no encoder, and the
      // fallback is not consulted here.
      TypeEncoder encoder = objectEncoders.get(o.getClass());
      if (encoder == null) {
        throw new EncodeFailedException(
            StringBuilders.startWith("No encoder for ").append(o.getClass()).toString());
      }
      encoder.encode(o, context);
    }
  }

  public static final class Builder implements SerializerRegistry {

    public final Map<Class<?>, ObjectSerializer<?>> objectEncoders;
    public final Map<Class<?>, ValueSerializer<?>> valueEncoders;
    /**
     * Used unless replaced.
     */
    public ObjectSerializer<Object> fallbackEncoder = UnsupportedEncoder.INSTANCE;

    public Builder() {
      objectEncoders = new HashMap<>();
      valueEncoders = new HashMap<>();
    }

    @Override
    public SerializerRegistry registerEncoder(
        Class clazz, ObjectSerializer encoder) {
      objectEncoders.put(clazz, encoder);
      // A class stays in only one registry; registering an object encoder drops any value encoder
      // for it.
      valueEncoders.remove(clazz);
      return this;
    }
  }
}
