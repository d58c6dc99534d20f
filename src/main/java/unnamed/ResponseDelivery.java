/*
 * Holds the parts of an HTTP response and, when run, passes them to the callback in a single
 * onResponse call, so delivery can be queued as a Runnable.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

/**
 * Delivers a response to its callback.
 */
public final class ResponseDelivery implements Runnable {
    public final HttpResponseListener callback;
    public final int statusCode;
    public final Throwable error;
    public final byte[] body;
    public final String url;
    public final Map<String, List<String>> headers;

    public ResponseDelivery(String url, HttpResponseListener callback, int statusCode, Throwable error, byte[] body, Map<String, List<String>> map, AccessMarker marker) {
        // A null callback fails here, at construction, rather than later when run executes.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.headers = map;
    }

    @Override
    public final void run() {
        this.callback.onResponse(this.url, this.statusCode, this.error, this.body, this.headers);
    }
}
