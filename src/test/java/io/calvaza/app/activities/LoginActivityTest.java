/*
 * Checks the login screen against a local sign-in server by doing what the login page's script
 * would do. `signIn` posts the credentials to the URL the screen's WebView last loaded and turns
 * the reply into a bridge message. `bridge` fetches the JavaScript interface that the activity
 * registered on that WebView. Before each test, the server is started, the login URL is pointed at
 * it, and "old" tokens are seeded. The activity is then built, so its WebView loads that server's
 * page.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import io.calvaza.app.R;
import io.calvaza.stubs.SignInServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.JsInterface;
import unnamed.PanelConfigParser;
import unnamed.PreferenceStore;
import unnamed.PrefsWrapper;

/** The login page of the sign-in stand-in, answered as the page's script hands it to the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    SignInServer server;
    LoginActivity activity;

    @Before
    public void start() throws Exception {
        // The login URL is built from `server.port()` rather than the 0 given here, so it names
        // the port the server really listens on.
        server = new SignInServer(0, "ada:secret");
        ((PanelConfigParser) AppContext.config).query.root.addProperty("template.mobile2.login.screen.url",
                "http://127.0.0.1:" + server.port() + "/");
        PrefsWrapper prefs = (PrefsWrapper) PreferenceStore.instance;
        // Seeding "old" tokens lets the success test see that they were replaced, and lets the
        // refusal test see that they were kept.
        prefs.editor.putString("token", "old").putString("refresh-token", "old-refresh").apply();
        // Built only after the URL and prefs are set, so the screen's WebView loads this server's
        // page.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What the page's script does: posts the login, and hands the answer on through the bridge. */
    String signIn(String user, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                shadowOf((WebView) activity.findViewById(R.id.login_view)).getLastLoadedUrl() + "session").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"user\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 reply becomes a login error carrying the status, so a 401 yields
        // {"type":"login","error":401}.
        if (connection.getResponseCode() != 200) {
            return "{\"type\":\"login\",\"error\":" + connection.getResponseCode() + "}";
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // A 200 body is passed on unchanged as the data of an EVENT_APP_ENDED event.
            return "{\"type\":\"event\",\"event\":\"EVENT_APP_ENDED\",\"data\":" + body.toString("UTF-8") + "}";
        }
    }

    JsInterface bridge() {
        // The interface is looked up by the name "JsNativeInterface", under which the activity
        // exposed it to the page.
        return (JsInterface) shadowOf((WebView) activity.findViewById(R.id.login_view))
                .getJavascriptInterface("JsNativeInterface");
    }

    @Test
    public void aSignedInSessionKeepsItsTokensAndClosesTheScreen() throws Exception {
        String answer = signIn("ada", "secret");
        assertTrue(bridge().postMessage(answer));
        assertTrue(activity.isFinishing());
        PrefsWrapper prefs = (PrefsWrapper) PreferenceStore.instance;
        // The stored token must occur in the server's answer as "token":"<value>", so it is the
        // session's token and not the seeded "old".
        assertTrue(answer.contains("\"token\":\"" + prefs.preferences.getString("token", null) + "\""));
        assertTrue(answer.contains("\"refresh-token\":\"" + prefs.preferences.getString("refresh-token", null) + "\""));
    }

    @Test
    public void aWrongLoginIsRefusedAndTheScreenStays() throws Exception {
        String answer = signIn("ada", "wrong");
        assertEquals("{\"type\":\"login\",\"error\":401}", answer);
        assertTrue(bridge().postMessage(answer));
        // An app end without a session, and a message of no known type, leave the screen as it is.
        assertTrue(bridge().postMessage("{\"type\":\"event\",\"event\":\"EVENT_APP_ENDED\",\"data\":\"\"}"));
        // Unlike the two messages above, an unknown event type makes `postMessage` return false.
        assertFalse(bridge().postMessage("{\"type\":\"event\",\"event\":\"EVENT_UNKNOWN\"}"));
        assertFalse(activity.isFinishing());
        // The seeded token survives both the refusal and the empty app end.
        assertEquals("old", ((PrefsWrapper) PreferenceStore.instance).preferences.getString("token", null));
    }
}
