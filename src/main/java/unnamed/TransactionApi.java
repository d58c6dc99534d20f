/*
 * Retrofit endpoint that fetches a transaction's tickets by id as an Rx Single.
 */
package unnamed;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface TransactionApi {
	@GET("transaction/{id}/tickets")
	Single<ScanResponse<List<TicketInfo>>> scan(@Path("id") String id);
}
