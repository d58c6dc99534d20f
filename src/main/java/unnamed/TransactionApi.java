package unnamed;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface TransactionApi {
	/**
	 * Fetches the tickets of one transaction; id fills the path segment.
	 */
	@GET("transaction/{id}/tickets")
	Single<ApiResponse<List<Ticket>>> scan(@Path("id") String id);
}
