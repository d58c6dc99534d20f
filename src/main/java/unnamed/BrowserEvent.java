package unnamed;

/**
 * The events that a page shown in the browser sends to the app by name:
 * {"type": "event", "event": "EVENT_PAGE_CLOSED", "data": ...}. The browser reads their order.
 */
public enum BrowserEvent {
    EVENT_PAGE_LOADED,
    EVENT_PAGE_CLOSED,
    EVENT_GO_BACK,
    EVENT_GO_FORWARD,
    EVENT_PAGE_ERROR,
    EVENT_APP_ENDED
}
