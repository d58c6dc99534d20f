package unnamed;

/**
 * Where the location services send their events; DefaultEventPublisher hands them to the rules
 * engine.
 */
public interface SessionBus {
}
