package unnamed;

/**
 * Something that carries a timestamp; TimestampHolder is one, and the GPS service tracks its fixes
 * with it.
 */
public interface Timestamped extends FixTracker {
}
