/*
 * Turns a purchase into an Observable over the shared billing client, which emits the ids of the
 * owned products once the store call returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Purchases through the store's billing client (Dependencies.billingClient).
 */
public class PurchaseServiceImpl implements PurchaseService {

    public final Context context;

    public PurchaseServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<String>> purchase(final String productId, Activity activity) {
        // fromCallable defers the store call until subscription, and it delivers any exception the
        // call throws as onError.
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return Dependencies.billingClient.purchase(productId);
            }
        });
    }
}
