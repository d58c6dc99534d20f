package unnamed;

/**
 * The GPS events that an EventListener is told of.
 */
public enum GpsEvent {
    START_GPS
}
