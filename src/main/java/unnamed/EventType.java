package unnamed;

/**
 * The app's events; the script function that handles each is its name without "EVENT_".
 */
public enum EventType {
    EVENT_APP_READY,
    EVENT_SELECT_LANGUAGE,
    EVENT_SELECT_LINK,
    EVENT_SELECT_MEDIA,
    EVENT_SELECT_SEARCH_RESULT,
    EVENT_LIST_SELECT_POI,
    EVENT_LIST_SELECT_BOOKMARK,
    EVENT_MAP_SELECT_POI,
    EVENT_MAP_SELECT_BOOKMARK,
    EVENT_POI_MAP,
    EVENT_BOOKMARK_MAP,
    EVENT_TOURSET_SELECT_TOUR,
    EVENT_TOUR_START_TOUR,
    EVENT_NEARBY_BEACONS_CHANGED,
    // A location fix of the GPS service, with its latitude and longitude.
    EVENT_LOCATION_CHANGED;

    public String functionName() {
        return name().substring("EVENT_".length());
    }
}
