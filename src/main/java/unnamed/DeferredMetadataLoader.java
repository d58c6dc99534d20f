package unnamed;

import java.io.IOException;
import java.io.Reader;

import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.functions.Func0;

/**
 * Fetches and reads the kiosk metadata each time the deferred Single is subscribed. The system
 * property calvaza.kiosk.metadataUrl, when set, takes the place of the request's URL.
 */
public class DeferredMetadataLoader implements Func0<Single<KioskMetadata>> {

    public final MetadataRequest request;

    public DeferredMetadataLoader(MetadataRequest request) {
        this.request = request;
    }

    @Override
    public Single<KioskMetadata> call() {
        String url = System.getProperty("calvaza.kiosk.metadataUrl", request.url);
        try (Response response = request.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (Reader reader = response.body().charStream()) {
                return Single.just(request.state.fromJson(reader, KioskMetadata.class));
            }
        } catch (IOException e) {
            return Single.error(e);
        }
    }
}
