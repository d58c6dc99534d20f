/*
 * Supplies the client for an Api from the accounttransfer package: buildClient only casts the
 * options and hands them, with the looper, settings and both callbacks, to a new zzu.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzu;

/**
 * options must be a zzn or null; any other type throws ClassCastException.
 */
public final class AccountTransferClientBuilder extends Api.AbstractClientBuilder {
	
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A null options passes the cast and reaches zzu as null.
        zzn authApiOptionsNoOp = (zzn) options;
        return new zzu(context, looper, clientSettings, authApiOptionsNoOp, connectionCallbacks, onConnectionFailedListener);
    }
	
}
