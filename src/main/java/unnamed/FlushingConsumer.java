package unnamed;

import java.nio.charset.Charset;

/**
 * A {@link ValueConsumer} that flushes the given target.
 */
public final class FlushingConsumer implements ValueConsumer {
  public static final FlushingConsumer INSTANCE = new FlushingConsumer();

  @Override
  public void accept(Object value) {
    // Any value other than a FlushTarget fails here with ClassCastException.
    FlushTarget target = (FlushTarget) value;
    Charset charset = CharsetHolder.CHARSET;
    target.flush();
  }
}
