/*
 * Shared singleton encoder that rejects every value by throwing EncodingFailure naming the value's
 * canonical class.
 */
package unnamed;

/**
 * An encoder that always throws an {@link EncodingFailure}.
 */
public final class UnsupportedEncoder implements ValueEncoder {

  public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

  @Override
  public final void encode(Object value, Object context) {
    EncodingContext encoderContext = (EncodingContext) context;
    // A null value throws NullPointerException here instead.
    throw new EncodingFailure(
        "Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
