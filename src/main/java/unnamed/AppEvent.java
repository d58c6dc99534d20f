package unnamed;

/**
 * The events that a web page of the app (the login page, a script's page) sends to the app, by
 * name: {"type": "event", "event": "EVENT_APP_ENDED", "data": ...}.
 */
public enum AppEvent {
    EVENT_APP_PREPARED,
    EVENT_SET_LOCALE,
    EVENT_APP_ENDED
}
