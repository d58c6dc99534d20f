package unnamed;

/**
 * The events a calendar is opened for: their type, and the event and language it was opened from.
 */
public class EventRequest {

    public final CalendarType type;
    public final String eventId;
    public final String language;
    public final BasicEvent item;
    public final Location location;
    public final String filter;

    public EventRequest(Builder builder) {
        type = builder.type;
        eventId = builder.eventId;
        language = builder.language;
        item = builder.item;
        location = builder.location;
        filter = builder.filter;
    }

    public static class Location {
        public String id;
    }

    public static class Builder {
        public CalendarType type;
        public String eventId;
        public String language;
        public BasicEvent item;
        public Location location;
        public String filter;
    }
}
