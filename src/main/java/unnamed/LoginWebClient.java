package unnamed;

import android.view.View;

/**
 * Shows the progress bar while the login page loads.
 */
public class LoginWebClient extends ProgressWebViewClient {

    public LoginWebClient(View progress) {
        super(progress);
    }
}
