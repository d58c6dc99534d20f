/*
 * Hands a GoogleApiClient to ApiClientTask and adds no behavior of its own.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleApiClientWrapper extends ApiClientTask {
    public GoogleApiClientWrapper(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
}
