package unnamed;

/**
 * Takes values.
 */
public interface ValueSink {
}
