/*
 * Shows a web login page whose URL comes from configuration. When an app-ended event arrives with
 * a message that parses to a Session, it stores the session's token and refresh token in
 * preferences and closes. onCreate gives the web and chrome clients the same progress bar, sets up
 * the web view with this activity, then loads the URL. Login messages are received but change
 * nothing.
 */
package io.calvaza.app.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.AppEvent;
import unnamed.CommonUtils;
import unnamed.Converter;
import unnamed.HeaderConfig;
import unnamed.JsonStringConverter;
import unnamed.LoginChromeClient;
import unnamed.LoginListener;
import unnamed.LoginMessage;
import unnamed.LoginWebClient;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PreferenceHolder;
import unnamed.PreferenceStore;
import unnamed.PrefsWrapper;
import unnamed.Session;

@OrientationLocker.OrientationRule
public class LoginActivity extends NavigationActivity implements LoginListener {

  /**
   * onAppEvent casts this to PrefsWrapper to reach its editor, so the store instance has to be
   * one.
   */
  public final PreferenceHolder preferences = PreferenceStore.instance;
  /**
   * Turns the event message into a Session. onAppEvent treats a null result as no login and keeps
   * the screen open.
   */
  public final Converter<String, Session> sessionConverter = new JsonStringConverter();

  @Override
  public MenuController createLayoutConfig() {
    HeaderConfig.Builder builder = new HeaderConfig.Builder();
    builder.backgroundColor("template.mobile2.login.screen.header.background.color");
    builder.backgroundImage("template.mobile2.login.screen.header.background.image");
    builder.leftButton("template.mobile2.login.screen.header.button.left.type", "template.mobile2.login.screen.header.button.left.image");
    builder.titleText("template.mobile2.login.screen.header.title.text.content");
    builder.titleStyle("template.mobile2.login.screen.header.title.text.style");
    builder.subjectText("template.mobile2.login.screen.header.subject.text.content");
    builder.subjectStyle("template.mobile2.login.screen.header.subject.text.style");
    HeaderConfig config = builder.build();
    return new MenuController(config);
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_login);

    ProgressBar progress = (ProgressBar) findViewById(R.id.login_progress);
    WebView webView = (WebView) findViewById(R.id.login_view);
    // Both clients receive the same progress bar instance.
    webView.setWebViewClient(new LoginWebClient(progress));
    webView.setWebChromeClient(new LoginChromeClient(progress));
    CommonUtils.setupWebView(webView, this);
    PanelConfigParser parser = (PanelConfigParser) AppContext.config;
    // The URL is read from configuration each time the screen is created and loaded as given, with
    // no conversion.
    String url = parser.asString(parser.query.find("template.mobile2.login.screen.url"));
    webView.loadUrl(url);
  }

  @Override
  public void onLoginMessage(LoginMessage message) {
  }

  @Override
  public void onAppEvent(AppEvent event, String message) {
    // Only EVENT_APP_ENDED is handled. The session's tokens are stored and the screen closes only
    // when the message parses to a non-null Session.
    if (event == AppEvent.EVENT_APP_ENDED) {
      Session session = sessionConverter.convert(message);
      if (session != null) {
        PrefsWrapper prefs = (PrefsWrapper) preferences;
        // Each write is applied on its own.
        prefs.editor.putString("token", session.token);
        prefs.editor.apply();
        prefs.editor.putString("refresh-token", session.refreshToken);
        prefs.editor.apply();
        // apply updates the in-memory preferences at once, so both values can be read as soon as
        // the screen closes.
        finish();
      }
    }
  }
}
