package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result of a call made through a Google API client.
 */
public abstract class GoogleApiCall extends BasePendingResult {
    public GoogleApiCall(GoogleApiClient apiClient) {
        super(apiClient);
    }
}
