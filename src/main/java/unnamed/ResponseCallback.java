/*
 * Adapts an HTTP response callback to zzfa.zza, passing the status code, error and body along with
 * the tag fixed at construction; the URL and headers are dropped.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfa;

import java.util.List;
import java.util.Map;

public final class ResponseCallback implements HttpResponseListener {

  public final zzfa listener;
  public final String tag;

  public ResponseCallback(zzfa listener, String tag) {
    this.listener = listener;
    this.tag = tag;
  }

  @Override
  public final void onResponse(
    String url,
    int statusCode,
    Throwable error,
    byte[] content,
    Map<String, List<String>> headers
  ) {
    listener.zza(statusCode, error, content, tag);
  }

}
