package unnamed;

/**
 * An entry whose expiry is scheduled.
 */
public class ScheduledEntry {
}
