/*
 * Mirrors a WebView's page load progress onto a ProgressBar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Moves the progress bar as the login page loads.
 */
public class LoginChromeClient extends WebChromeClient {

    public final ProgressBar progress;

    public LoginChromeClient(ProgressBar progress) {
        this.progress = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100, so the bar ends full only when its max is 100.
        progress.setProgress(newProgress);
    }
}
