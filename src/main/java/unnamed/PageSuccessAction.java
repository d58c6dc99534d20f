package unnamed;

import io.calvaza.app.activities.BrowserActivity;
import rx.functions.Action1;

/**
 * Opens the loaded page's URL in the browser, counted as a page view.
 */
public class PageSuccessAction implements Action1<String> {

    public final BrowserPresenter presenter;

    public PageSuccessAction(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String url) {
        BrowserActivity activity = (BrowserActivity) presenter.view;
        activity.trackPageView("BROWSER", url, presenter.pageName);
        activity.webView.loadUrl(url);
    }
}
