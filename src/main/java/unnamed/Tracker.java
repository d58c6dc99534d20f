package unnamed;

/**
 * The analytics sender under the name that the map screen tracks its events with.
 */
public interface Tracker extends EventSender {
}
