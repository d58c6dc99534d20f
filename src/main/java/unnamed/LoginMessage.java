package unnamed;

import com.google.gson.JsonObject;

/**
 * A message of the login page that is no app event: {"type": "login", ...}.
 */
public class LoginMessage {

    public final JsonObject json;

    public LoginMessage(JsonObject json) {
        this.json = json;
    }
}
