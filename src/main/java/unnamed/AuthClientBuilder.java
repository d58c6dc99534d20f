/*
 * Builds Play services auth clients on request: buildClient creates a new zzr from the context,
 * looper, client settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzr;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context
            , Looper looper
            , ClientSettings clientSettings
            , Object o
            , GoogleApiClient.ConnectionCallbacks connectionCallbacks
            , GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {

        // A new client is made on every call, and nothing is cached or reused between calls.
        return new zzr(
                context
                , looper
                , clientSettings
                , connectionCallbacks
                , onConnectionFailedListener);
    }
}
