/*
 * Callback for an HTTP result: the URL, status code, any error, body bytes and headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract interface HttpResponseListener
{
  public abstract void onResponse(String url, int code, Throwable throwable, byte[] data, Map<String,List<String>> headers);
}
