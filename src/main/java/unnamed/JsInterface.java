/*
 * The posted string is encoded as UTF-8 bytes and parsed by a new GsonCodec, and the script gets
 * back whatever the router's route call returns.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * What a page's script calls: JsNativeInterface.postMessage(json).
 */
public class JsInterface {

    public final MessageRouter router;

    public JsInterface(MessageRouter router) {
        this.router = router;
    }

    @JavascriptInterface
    public boolean postMessage(String json) {
        return router.route(new GsonCodec().parse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
    }
}
