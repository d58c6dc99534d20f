/*
 * Data source IO error that records an HTTP response code and its headers; its message is
 * "Response code: " followed by the code, e.g. "Response code: 404".
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import java.util.List;
import java.util.Map;

public final class HttpResponseException extends DataSourceIOException {

    public final int responseCode;
    public final Map<String, List<String>> headers;

    public HttpResponseException(int responseCode, Map<String, List<String>> headers, DataSpec dataSpec) {
        super("Response code: " + responseCode, dataSpec, 1);
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
