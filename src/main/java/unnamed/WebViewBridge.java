/*
 * Encodes a payload to JSON text with the codec on the calling thread, then posts a script call to
 * the WebView. Encoding errors therefore reach the caller of send, while the page call runs later.
 */
package unnamed;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;

/**
 * The bridge to a WebView: a message to the page calls its window.onNativeMessage with the JSON.
 */
public class WebViewBridge implements NativeBridge {

    public final WebView webView;
    public final JsonCodec codec;

    public WebViewBridge(WebView webView, JsonCodec codec) {
        this.webView = webView;
        this.codec = codec;
    }

    @Override
    public void send(Payload message) {
        final String json;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            codec.write(message, out);
            json = out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not write the message", e);
        }
        // WebView methods belong on the view's thread; post queues the call there, so send may be
        // called from any thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The && guard skips the call without a script error when the page has not defined
                // onNativeMessage.
                webView.evaluateJavascript("window.onNativeMessage && window.onNativeMessage(" + json + ");", null);
            }
        });
    }
}
