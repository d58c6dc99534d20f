package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * A GoogleApiCall that has a Status result.
 */
public abstract class StatusResultCall extends GoogleApiCall {

	/**
	 * Create a new GoogleApiCall that uses Status as result type
	 * @param apiClient The client to connect to Google Play Services
	 */
	public StatusResultCall(GoogleApiClient apiClient) {
		super(apiClient);
	}

	/**
	 * A failed call's result is the failure Status itself, since Status is also a Result.
	 */
	@Override
	public Result createFailedResult(Status status) {
		return status;
	}

}
