/*
 * Forwards progress and title callbacks to each wrapped WebChromeClient in array order, and every
 * other callback keeps WebChromeClient's default behaviour.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's progress and title on to each of its clients.
 */
public class CompositeChromeClient extends WebChromeClient {

    public final WebChromeClient[] clients;

    public CompositeChromeClient(WebChromeClient[] clients) {
        this.clients = clients;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        for (WebChromeClient client : clients) {
            client.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        for (WebChromeClient client : clients) {
            client.onReceivedTitle(view, title);
        }
    }
}
