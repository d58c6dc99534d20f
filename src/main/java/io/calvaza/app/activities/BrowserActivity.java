/*
 * Shows web content in a WebView, either from a URL passed in the intent or from a named page
 * loaded through BrowserPresenter. onCreate attaches a progress WebViewClient and a composite
 * chrome client, so the page title feeds the header text and loading feeds the progress bar. A
 * non-empty URL extra is tracked and loaded directly. Otherwise a PageRequest is built from the
 * page name, loaded and mapped, and its subscription is stored on the presenter for onDestroy.
 * Browser events with ordinal 1 or 5 close the screen.
 */
package io.calvaza.app.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.BrowserEvent;
import unnamed.BrowserPresenter;
import unnamed.BrowserView;
import unnamed.CacheProvider;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.CompositeChromeClient;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PageErrorAction;
import unnamed.PageListener;
import unnamed.PageMapper;
import unnamed.PageMessage;
import unnamed.PageRequest;
import unnamed.PageService;
import unnamed.PageSource;
import unnamed.PageSuccessAction;
import unnamed.ProgressChromeClient;
import unnamed.ProgressWebViewClient;
import unnamed.Scheduler;
import unnamed.SchedulerProvider;
import unnamed.Strings;
import unnamed.TitleChromeClient;

@OrientationLocker.OrientationRule
public class BrowserActivity extends NavigationActivity implements BrowserView, PageListener {

    /**
     * Created in onCreate with this activity as its view, the scheduler, page source, page name
     * and URL; the later casts of its view back to this class depend on that.
     */
    public BrowserPresenter browserPresenter;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.mobile2.browser.header.background.color");
        builder.setBackgroundImage("template.mobile2.browser.header.background.image");
        builder.setLeftButton("template.mobile2.browser.header.button.left.type", "template.mobile2.browser.header.button.left.image");
        final HeaderConfig config = builder.build();

        return new MenuController(config);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        final TextView title = (TextView) findViewById(R.id.text_browser_header_title);

        AppContext.styler.applyFont(title, "template.mobile2.common.font.title");
        AppContext.styler.applyTextStyle(title, "template.mobile2.browser.header.title.text.style");

        progressBar = (ProgressBar) findViewById(R.id.progress_bar_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new ProgressWebViewClient(progressBar));

        // A WebView holds a single chrome client, so the title and progress clients are wrapped
        // together in one CompositeChromeClient.
        final WebChromeClient[] clients = new WebChromeClient[2];
        clients[0] = new TitleChromeClient(title);
        clients[1] = new ProgressChromeClient(progressBar);
        webView.setWebChromeClient(new CompositeChromeClient(clients));

        CommonUtils.setupWebView(webView, this);

        //Support for local storage
        webView.getSettings().setDomStorageEnabled(true);
        // These settings let the page load file and content URIs as well as use DOM storage.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        final Scheduler scheduler = SchedulerProvider.provide();
        final PageSource pageSource = new PageSource(ComponentHolder.pageClient(), CacheProvider.fileCache());
        final String pageName = IntentUtils.getPageName(getIntent());
        // When this extra is missing or empty, the page is loaded by name instead.
        final String url = getIntent().getStringExtra("io.calvaza.android.rulesengine.intent.extra.URL");

        browserPresenter = new BrowserPresenter(this, scheduler, pageSource, pageName, url);

        if (Strings.isNotEmpty(url)) {
            ((NavigationActivity) browserPresenter.view)
                    .trackPageView("BROWSER", browserPresenter.url, browserPresenter.pageName);

            // The presenter's view is this activity, so the cast reaches this instance's progress
            // bar and WebView.
            final BrowserActivity activity = (BrowserActivity) browserPresenter.view;
            // The bar stays indeterminate until the progress clients report real values.
            activity.progressBar.setIndeterminate(true);
            activity.webView.loadUrl(browserPresenter.url);
        } else {
            final PageRequest.PageRequestBuilder requestBuilder = new PageRequest.PageRequestBuilder();
            requestBuilder.pageName = browserPresenter.pageName;
            final PageRequest request = new PageRequest(requestBuilder);

            // load is called on the presenter's scheduler object cast to PageService. Its result
            // passes through PageMapper and ends in PageSuccessAction or PageErrorAction, each of
            // which receives the presenter.
            browserPresenter.subscription = ((PageService) browserPresenter.scheduler).load(request)
                    .flatMap(new PageMapper(browserPresenter))
                    .subscribe(new PageSuccessAction(browserPresenter), new PageErrorAction(browserPresenter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the page-load subscription stored in onCreate so its actions stop reaching
        // the presenter once the activity is gone.
        browserPresenter.subscription.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBrowserEvent(BrowserEvent event, String data) {

        // The check compares ordinals, so reordering the BrowserEvent constants changes which
        // events close the screen.
        final int ordinal = event.ordinal();

        if (ordinal == 1 || ordinal == 5) {
            finish();
        }
    }

    /**
     * Page messages are deliberately ignored on this screen.
     */
    @Override
    public void onPageMessage(PageMessage message) {
    }
}
