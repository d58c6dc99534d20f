/*
 * Opens BrowserActivity with either a URL extra or a page-name extra, then checks what the WebView
 * shadow last loaded. With a URL the page loads at once, and the event messages sent through the
 * JavaScript bridge decide whether the screen closes. With a page name the page is fetched from a
 * local ContentServer rooted in a temporary folder, with its address passed in a system property.
 * The page is copied into the cache directory and loaded as a file: URL, and that copy keeps
 * serving once the server is gone. The after method stops any server and clears the property.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import contentserver.ContentServer;
import io.calvaza.app.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsInterface;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds a server only while one runs. The test nulls it after stopping the server by hand, so
     * the after method skips it.
     */
    ContentServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("calvaza.manifest.baseUrl");
    }

    static BrowserActivity open(String extra, String value) {
        Intent intent = new Intent().putExtra(extra, value);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    static String loaded(BrowserActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The page load runs off the main thread; its result comes back on it. */
    static void await(BrowserActivity activity) throws InterruptedException {
        // Polls up to 100 times at 50 ms apart, about five seconds in all, until a URL is loaded
        // or the activity finishes. Each round idles the main looper so results posted back are
        // delivered.
        for (int i = 0; i < 100 && loaded(activity) == null && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aGivenUrlIsLoadedAndAClosingEventOfThePageClosesTheBrowser() {
        // The loopback URL is only recorded by the shadow WebView, so nothing has to listen on
        // port 9.
        BrowserActivity activity = open("io.calvaza.android.rulesengine.intent.extra.URL", "http://127.0.0.1:9/poi.html");
        assertEquals("http://127.0.0.1:9/poi.html", loaded(activity));
        JsInterface bridge = (JsInterface) shadowOf(activity.webView).getJavascriptInterface("JsNativeInterface");
        // A page event that doesn't close it, then one of no known name, leave the browser open.
        assertTrue(bridge.postMessage("{\"type\":\"event\",\"event\":\"EVENT_PAGE_LOADED\"}"));
        assertFalse(bridge.postMessage("{\"type\":\"event\",\"event\":\"EVENT_UNKNOWN\"}"));
        assertFalse(activity.isFinishing());
        assertTrue(bridge.postMessage("{\"type\":\"event\",\"event\":\"EVENT_PAGE_CLOSED\"}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUrlTheNamedPageIsFetchedAndKeptForWhenTheServerIsGone() throws Exception {
        File root = folder.newFolder("content");
        new File(root, "pages").mkdirs();
        Files.write(new File(root, "pages/about.html").toPath(), "<title>About</title>".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take a free port, and url() then reports the port it chose.
        server = ContentServer.start(root, 0);
        // Set before the activity opens, because the page-name path builds its fetch address from
        // this property.
        System.setProperty("calvaza.manifest.baseUrl", server.url() + "/");
        String extra = "io.calvaza.android.rulesengine.intent.extra.PAGE_NAME";

        BrowserActivity activity = open(extra, "about");
        await(activity);
        String url = loaded(activity);
        assertTrue(url, url.startsWith("file:") && url.endsWith("/pages/about.html"));
        // The cached copy must hold exactly the bytes the server sent.
        assertEquals("<title>About</title>", new String(Files.readAllBytes(new File(activity.getCacheDir(), "pages/about.html").toPath()), StandardCharsets.UTF_8));

        server.stop();
        server = null;
        activity = open(extra, "about");
        await(activity);
        // With the server stopped, the same page loads from the same cached file URL.
        assertEquals(url, loaded(activity));

        // A page that was never kept, with the server gone, leaves nothing to show: the browser closes.
        activity = open(extra, "missing");
        await(activity);
        assertTrue(activity.isFinishing());
    }
}
