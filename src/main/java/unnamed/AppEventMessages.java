package unnamed;

import com.google.gson.JsonElement;

/**
 * Reads a page's {"type": "event", "event": NAME, "data": DATA} message.
 */
public final class AppEventMessages {

    /**
     * The named event of the given kind (AppEvent, BrowserEvent), or null when the message is no
     * event or names none of that kind.
     */
    public static <E extends Enum<E>> E event(Payload message, Class<E> kind) {
        if (!SettingsHandler.isOfType(message, "event")) {
            return null;
        }
        JsonElement name = message.json.getAsJsonObject().get("event");
        for (E event : kind.getEnumConstants()) {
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
