package unnamed;

/**
 * What the GPS service remembers of its fixes; TimestampHolder keeps the time of the last GPS fix.
 */
public interface FixTracker {
}
