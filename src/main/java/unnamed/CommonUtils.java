/*
 * Static helpers shared across screens: building the transaction API over Retrofit, wiring a
 * WebView to native message handlers, turning HTML into trimmed spans, and building analytics
 * events whose parameter values are wrapped in double quotes. The rest are small null-tolerant
 * helpers for text views, collections, URIs, intents and preferences. The methods hold no state of
 * their own and read app-wide values from AppGlobals and AppContext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CommonUtils {

  /**
   * The base URL can be overridden with the calvaza.appsApi.baseUrl system property. The HTTP
   * client is derived from the shared default client with a token authenticator added, so the
   * shared client itself keeps its own setup. The Retrofit proxy is not returned directly: it is
   * wrapped in a gateway, and the caller gets a ScanResultExporter combining that gateway with a
   * new sink.
   */
  public static TransactionApi createApi() {
    ScanResultSink sink = new ScanResultSink();

    Retrofit build = new Retrofit.Builder()
        .baseUrl(System.getProperty("calvaza.appsApi.baseUrl", "https://apps-api.example/app/"))
        .client(KioskNetwork.getDefaultClient().newBuilder()
            .authenticator(new TokenAuthenticator()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();
    TransactionApi api = build.create(TransactionApi.class);
    TransactionGateway gateway = new TransactionGateway(api);
    return new ScanResultExporter(sink, gateway);
  }

  /**
   * Null entries are skipped. An IOException is logged and the loop goes on, so one failing close
   * never stops the later streams from being closed.
   */
  public static void closeQuietly(Closeable... closeable) {
    for (Closeable aCloseable : closeable) {
      if (aCloseable != null) {
        try {
          aCloseable.close();
        } catch (IOException e) {
          Log.e("FileUtils", "Can not close stream.", e);
        }
      }
    }
  }

  @SuppressLint({"SetJavaScriptEnabled", "NewApi", "AddJavascriptInterface"})
  public static NativeBridge setupWebView(WebView webView, MessageHandler applicationHandler) {
    // Remote debugging of web contents is switched on only for debuggable builds.
    if ((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.getSettings().setAllowFileAccessFromFileURLs(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setJavaScriptEnabled(true);

    // The settings handler gets a new ApplicationHandler over the application context, while the
    // resource handler uses the shared AppContext.contextHandler.
    ApplicationHandler contextHandler = new ApplicationHandler(webView.getContext().getApplicationContext());
    WebViewBridge bridge = new WebViewBridge(webView, new GsonCodec());
    MessageHandler resourceHandler = new ResourceHandler(bridge, AppContext.contextHandler);
    MessageHandler settingsHandler = new SettingsHandler(bridge, contextHandler);
    // The caller's handler is first in the list, ahead of the resource and settings handlers.
    MessageRouter router =
            new MessageRouter(Arrays.asList(applicationHandler, resourceHandler, settingsHandler));

    // The router is attached to the bridge before the interface is exposed under the name
    // JsNativeInterface, so page scripts that call it already find the router wired.
    router.attach(bridge);
    webView.addJavascriptInterface(new JsInterface(router), "JsNativeInterface");

    return bridge;
  }

  /**
   * The scaled value is truncated by the int cast, not rounded: at density 2.625, 10 dp gives
   * 26.25, which becomes 26.
   */
  public static int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                           dp,
                                           AppGlobals.getAppResources().getDisplayMetrics());
  }

  /** Returns true when the permission is not granted. */
  public static boolean lacksPermission(Context context, String permission) {
    return PermissionUtils.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
  }

  public static Spanned htmlToSpanned(String html) {
    // A null input gives an empty span. From API level N the legacy mode flag is passed
    // explicitly, and both branches use the shared tag handler.
    CharSequence charSequence = html == null ? new SpannedString("") :
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, AppContext.tagHandler) :
            Html.fromHtml(html, null, AppContext.tagHandler);
    // Newlines are counted on the plain string and then removed from the builder by the same
    // counts. This works because converting to a string keeps every character at the same offset.
    String raw = charSequence.toString();
    SpannableStringBuilder sb = new SpannableStringBuilder(charSequence);

    // remove leading newlines
    int removedLeading = 0;
    while (raw.length() > 0 && raw.startsWith("\n")) {
      raw = raw.substring(1);
      removedLeading++;
    }

    // remove ending newlines
    int removedEnding = 0;
    while (raw.length() > 0 && raw.endsWith("\n")) {
      raw = raw.substring(0, raw.length() - 1);
      removedEnding++;
    }

    // The receiver is evaluated before the arguments, so the second delete's offsets use the
    // length after the leading cut. Example: "\n\nHi\n" gives counts 2 and 1; the length goes from
    // 5 to 3, then delete(2, 3) leaves "Hi". Text made only of newlines is all counted as leading,
    // so the second delete is empty.
    return sb.delete(0, removedLeading).delete(sb.length() - removedEnding, sb.length());
  }

  public static Map<String, String> languageParams(String languageTag) {
    Map<String, String> params = new HashMap<>();
    // A null tag still adds the language key, with a null value. Otherwise the tag is wrapped in
    // double quotes, so en becomes "en".
    params.put("language", languageTag == null ? null :
            StringUtils.wrapWith("\"", languageTag, "\""));
    return params;
  }

  public static Map<String, String> pidParams(String pid) {
    Map<String, String> params = new HashMap<>();
    params.put("pid", '"' + pid + '"');
    return params;
  }

  public static String toFileUrl(String uri) {
    return uri == null ? null : StringUtils.concat("file://", uri);
  }

  public static Intent playerStateIntent(
          Class<? extends AudioPlayerService> playerClass, TrackData trackData,
          boolean isAudioPlaying) {
    return new Intent("io.calvaza.android.player.ACTION_AUDIO_PLAYER_STATE_CHANGE")
            .putExtra("io.calvaza.android.player.EXTRA_PLAYER_CLASS", playerClass.getName())
            .putExtra("io.calvaza.android.player.EXTRA_TRACK_DATA", trackData)
            .putExtra("io.calvaza.android.player.EXTRA_IS_PLAYING", isAudioPlaying);
  }

  public static PrefsSource createPreferencesEditor() {
    SharedPreferences sharedPreferences = AppGlobals.defaultPreferences;
    // Each call takes a new editor from the default preferences and hands it to the store along
    // with the preferences.
    return new SharedPrefsStore(sharedPreferences, sharedPreferences.edit());
  }

  public static AnalyticsEvent selectLinkEvent(String bodyUri) {
    EventType eventType = EventType.EVENT_SELECT_LINK;
    Map<String, String> params = new HashMap<>();
    params.put("uri", '"' + bodyUri + '"');
    return new AnalyticsEvent(eventType, params);
  }

  public static AnalyticsEvent selectBookmarkEvent(String selectedBookmark) {
    return new AnalyticsEvent(
            EventType.EVENT_LIST_SELECT_BOOKMARK,
            pidParams(selectedBookmark));
  }

  public static AnalyticsEvent selectPoiEvent(String originPoi) {
    return new AnalyticsEvent(EventType.EVENT_LIST_SELECT_POI, pidParams(originPoi));
  }

  public static AnalyticsEvent selectSearchResultEvent(
          String pid, SearchResult result) {
    // Both values are quoted: the pid comes quoted from pidParams, and the result's origin is
    // wrapped in double quotes here.
    Map<String, String> params = pidParams(pid);
    String origin = StringUtils
            .concat3(StringUtils.startBuilder("\""), result.origin, "\"");
    params.put("origin", origin);
    return new AnalyticsEvent(EventType.EVENT_SELECT_SEARCH_RESULT, params);
  }

  public static void setTextOnAll(CharSequence value, TextView... views) {
    for (TextView view : views) {
      if (view != null) {
        view.setText(value);
      }
    }
  }

  public static void setTextOrHide(TextView view, CharSequence value) {
    if (view == null) {
      return;
    }
    // Null or empty text hides the view without keeping its space. The text is still set, so a
    // hidden view holds the empty value.
    view.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
    view.setText(value);
  }

  public static String uriToString(Uri uri) {
    return uri == null ? null : uri.toString();
  }

  public static boolean isEmpty(java.util.Collection<?> items) {
    return items == null || items.isEmpty();
  }

  /**
   * Each item converted, in order.
   */
  public static <F, T> java.util.List<T> convertAll(java.util.List<F> items, Converter<F, T> converter) {
    // The list must not be null. Results keep the input order, and the output is presized to the
    // input's size.
    java.util.List<T> converted = new java.util.ArrayList<>(items.size());
    for (F item : items) {
      converted.add(converter.convert(item));
    }
    return converted;
  }

  // For the search screens: the found POI, a recognised name as a link, a link's text.
  public static AnalyticsEvent createPoiEvent(String pid, SearchSource source) {
    return selectSearchResultEvent(pid, new SearchResult(source.origin));
  }

  public static AnalyticsEvent createLinkEvent(String uri) {
    return selectLinkEvent(uri);
  }

  // For the event screen: an HTML text as spans, as htmlToSpanned.
  public static Spanned fromHtml(String html) {
    return htmlToSpanned(html);
  }

  // For the scan menu: a local link's event for the rules (SELECT_LINK).
  public static AnalyticsEvent parseLink(String uri) {
    return selectLinkEvent(uri);
  }

  // For the tour screen: an event's parameters naming the tour.
  public static Map<String, String> tourParams(String tourId) {
    Map<String, String> params = new HashMap<>();
    // Same quoting as pidParams: the tour id abc is stored as "abc".
    params.put("tourId", '"' + tourId + '"');
    return params;
  }
}
