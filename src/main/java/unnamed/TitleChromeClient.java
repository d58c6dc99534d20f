/*
 * Copies each page title that the WebView reports into the given TextView, replacing whatever
 * title it showed before.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the page's title in the header.
 */
public class TitleChromeClient extends WebChromeClient {

    public final TextView title;

    public TitleChromeClient(TextView title) {
        this.title = title;
    }

    @Override
    public void onReceivedTitle(WebView view, String text) {
        title.setText(text);
    }
}
