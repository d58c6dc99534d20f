/*
 * Mirrors a web view's loading progress on a progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the loading page's progress (0 to 100) on the bar.
 */
public class ProgressChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Switches the bar to determinate first, so the value set next is actually shown even if
        // the bar started out indeterminate.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(newProgress);
    }
}
