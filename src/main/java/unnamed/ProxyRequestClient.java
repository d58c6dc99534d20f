/*
 * An ApiClientTask built on a GoogleApiClient that also carries one final ProxyRequest, set in its
 * constructor.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ProxyRequestClient extends ApiClientTask {

    public final ProxyRequest request;

    public ProxyRequestClient(GoogleApiClient googleApiClient, ProxyRequest request) {
        super(googleApiClient);
        this.request = request;
    }

}
