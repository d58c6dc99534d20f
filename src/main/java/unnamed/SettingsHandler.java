/*
 * Answers settings messages from a page. onMessage checks the type with isOfType and reads the
 * key. When a value is sent, it stores that value in the app's default preferences before reading
 * the key back. It then sends the key's current value through this handler's own bridge, not the
 * one passed as from. It returns false for other messages and true once it has answered.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.SharedPreferences;

/**
 * Answers a page's {"type": "settings", "key": k} with the app's stored setting k, and stores
 * {"type": "settings", "key": k, "value": v}.
 */
public class SettingsHandler implements MessageHandler {

    public final NativeBridge bridge;
    public final ApplicationHandler application;

    public SettingsHandler(NativeBridge bridge, ApplicationHandler application) {
        this.bridge = bridge;
        this.application = application;
    }

    /**
     * False for a null message, JSON that is not an object, or a type field that is missing or not
     * a primitive. A numeric type is compared by its string form.
     */
    public static boolean isOfType(Payload message, String type) {
        if (message == null || !message.json.isJsonObject()) {
            return false;
        }
        JsonElement value = message.json.getAsJsonObject().get("type");
        return value != null && value.isJsonPrimitive() && type.equals(value.getAsString());
    }

    @Override
    public boolean onMessage(Payload message, NativeBridge from) {
        if (!isOfType(message, "settings")) {
            return false;
        }
        JsonObject request = message.json.getAsJsonObject();
        // Settings messages must carry a key; without one, get returns null and getAsString throws
        // NullPointerException.
        String key = request.get("key").getAsString();
        SharedPreferences preferences = AppGlobals.defaultPreferences;
        // The write comes before the read below, so the answer carries the value just sent.
        // apply() updates the in-memory preferences at once, even though it writes to disk later.
        if (request.has("value")) {
            preferences.edit().putString(key, request.get("value").getAsString()).apply();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "settings");
        answer.addProperty("key", key);
        // A key that was never stored answers with a JSON null value.
        answer.addProperty("value", preferences.getString(key, null));
        bridge.send(new Payload(answer));
        return true;
    }
}
