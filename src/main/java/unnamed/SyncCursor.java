/*
 * Keeps the server's base URL together with the HTTP client and serializer used to reach it; all
 * three are fixed at construction.
 */
package unnamed;

import okhttp3.OkHttpClient;

/**
 * The server that the content's assets come from.
 */
public class SyncCursor implements RemoteStore {

    public final String baseUrl;
    public final OkHttpClient client;
    public final Serializer serializer;

    public SyncCursor(String baseUrl, OkHttpClient client, Serializer serializer) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.serializer = serializer;
    }
}
