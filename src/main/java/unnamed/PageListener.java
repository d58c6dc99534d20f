package unnamed;

/**
 * Takes the browser page's messages: {"type": "page", ...} as a PageMessage, and
 * {"type": "event", "event": NAME, "data": DATA} as the browser event NAME with DATA as text.
 */
public interface PageListener extends MessageHandler {

    void onPageMessage(PageMessage message);

    void onBrowserEvent(BrowserEvent event, String data);

    @Override
    default boolean onMessage(Payload message, NativeBridge bridge) {
        if (SettingsHandler.isOfType(message, "page")) {
            onPageMessage(new PageMessage(message.json.getAsJsonObject()));
            return true;
        }
        BrowserEvent event = AppEventMessages.event(message, BrowserEvent.class);
        if (event == null) {
            return false;
        }
        onBrowserEvent(event, AppEventMessages.data(message));
        return true;
    }
}
