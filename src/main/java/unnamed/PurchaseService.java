package unnamed;

import android.app.Activity;

import java.util.List;

import rx.Observable;

/**
 * Buys a product in the store; answers the ids of the products owned afterwards.
 */
public interface PurchaseService {

    Observable<List<String>> purchase(String productId, Activity activity);
}
