package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches images with the given OkHttp client, and so through its cache.
 */
public class OkHttpImageDownloader {

    public final OkHttpClient client;

    public OkHttpImageDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response load(Request request) throws IOException {
        return client.newCall(request).execute();
    }
}
