/*
 * Bundles the HTTP client and URL for a metadata fetch with a Gson codec created per request.
 */
package unnamed;

import okhttp3.OkHttpClient;

public class MetadataRequest {

    public final OkHttpClient client;
    public final String url;
    public final JsonCodec state;

    public MetadataRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
        this.state = new GsonCodec();
    }
}
