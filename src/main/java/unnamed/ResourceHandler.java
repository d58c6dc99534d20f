/*
 * Answers a page's resource request: a message of type "resource" gets a reply on the bridge with
 * the same type and key, plus the string that the panel settings in AppContext.config hold for
 * that key.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * Answers a page's {"type": "resource", "key": k} with the panel settings' text for k.
 */
public class ResourceHandler implements MessageHandler {

    public final NativeBridge bridge;
    public final ApplicationHandler application;

    public ResourceHandler(NativeBridge bridge, ApplicationHandler application) {
        this.bridge = bridge;
        this.application = application;
    }

    @Override
    public boolean onMessage(Payload message, NativeBridge from) {
        if (!SettingsHandler.isOfType(message, "resource")) {
            return false;
        }
        // A message without a string "key" throws here, before any reply is sent.
        String key = message.json.getAsJsonObject().get("key").getAsString();
        PanelConfigParser settings = (PanelConfigParser) AppContext.config;
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "resource");
        answer.addProperty("key", key);
        answer.addProperty("value", settings.getString(key));
        // The reply goes through the bridge given at construction, not through the from argument.
        bridge.send(new Payload(answer));
        return true;
    }
}
