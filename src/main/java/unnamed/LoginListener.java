package unnamed;

/**
 * Takes the login page's messages: {"type": "login", ...} as a LoginMessage, and
 * {"type": "event", "event": NAME, "data": DATA} as the app event NAME with DATA as text.
 */
public interface LoginListener extends MessageHandler {

    void onLoginMessage(LoginMessage message);

    void onAppEvent(AppEvent event, String message);

    @Override
    default boolean onMessage(Payload message, NativeBridge bridge) {
        if (SettingsHandler.isOfType(message, "login")) {
            onLoginMessage(new LoginMessage(message.json.getAsJsonObject()));
            return true;
        }
        AppEvent event = AppEventMessages.event(message, AppEvent.class);
        if (event == null) {
            return false;
        }
        onAppEvent(event, AppEventMessages.data(message));
        return true;
    }
}
