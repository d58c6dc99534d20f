package unnamed;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers the update server's 401 with basic credentials, read from the system properties
 * calvaza.update.user and calvaza.update.password. Without them, or when these credentials were
 * already refused, the 401 stands.
 */
public class UpdateAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) {
        String user = System.getProperty("calvaza.update.user");
        String password = System.getProperty("calvaza.update.password");
        if (user == null || password == null) {
            return null;
        }
        String credential = Credentials.basic(user, password);
        if (credential.equals(response.request().header("Authorization"))) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", credential).build();
    }
}
