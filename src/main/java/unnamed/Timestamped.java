package unnamed;

/**
 * Something that carries a timestamp; TimestampHolder is one.
 */
public interface Timestamped {
}
