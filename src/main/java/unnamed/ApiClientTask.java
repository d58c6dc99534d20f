package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A call made through a Google API client; keeps the client it runs on.
 */
public abstract class ApiClientTask {
    public final GoogleApiClient apiClient;

    public ApiClientTask(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
