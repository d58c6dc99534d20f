package unnamed;

import com.google.gson.JsonElement;

/**
 * Reads a page's {"type": "event", "event": NAME, "data": DATA} message.
 */
public final class AppEventMessages {

    /**
     * The named event, or null when the message is no event or names none that the app knows.
     */
    public static AppEvent event(Payload message) {
        if (!SettingsHandler.isOfType(message, "event")) {
            return null;
        }
        JsonElement name = message.json.getAsJsonObject().get("event");
        for (AppEvent event : AppEvent.values()) {
            if (name != null && name.isJsonPrimitive() && event.name().equals(name.getAsString())) {
                return event;
            }
        }
        return null;
    }

    /**
     * The event's data as text: a string as it is, an object or array as its JSON, else null.
     */
    public static String data(Payload message) {
        JsonElement data = message.json.getAsJsonObject().get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
