/*
 * Connection-failure listener that completes a StatusPendingResult with a Status of code 8, so
 * anything waiting on that result is released instead of left pending.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class ConnectionFailureHandler implements GoogleApiClient.OnConnectionFailedListener
{
    public final StatusPendingResult pendingResult;

    public ConnectionFailureHandler(StatusPendingResult statusPendingResult)
    {
        this.pendingResult = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult)
    {
        // The ConnectionResult's own error is discarded, so every failure maps to the same status.
        this.pendingResult.setResult(new Status(8));
    }
}
