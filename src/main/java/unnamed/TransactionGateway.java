/*
 * Passes each scan request unchanged to the wrapped TransactionApi and returns its Single as is.
 */
package unnamed;

import java.util.List;

import rx.Single;

/**
 * Reaches the apps API's transactions.
 */
public class TransactionGateway implements TransactionApi {

    public final TransactionApi api;

    public TransactionGateway(TransactionApi api) {
        this.api = api;
    }

    @Override
    public Single<ScanResponse<List<TicketInfo>>> scan(String id) {
        return api.scan(id);
    }
}
