package unnamed;

/**
 * The kinds of events a calendar can be opened for.
 */
public enum CalendarType {
    CALENDAR_TYPE_EXHIBIT,
    CALENDAR_TYPE_WORKSHOP,
    CALENDAR_TYPE_EVENT
}
