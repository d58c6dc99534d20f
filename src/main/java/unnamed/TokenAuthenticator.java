package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers the apps API's authentication challenge with the visitor's stored token, once; without
 * a token, or when the token was already refused, it gives up.
 */
public class TokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) {
        String token = AppGlobals.defaultPreferences.getString("apps-api-token", null);
        if (token == null || response.request().header("Authorization") != null) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", "Bearer " + token).build();
    }
}
