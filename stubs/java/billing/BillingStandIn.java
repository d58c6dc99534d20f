package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It sells nothing: every
 * product answers "not purchased" and a purchase flow buys nothing. Only a test's own call to
 * setPurchased marks a product as bought.
 */
public class BillingStandIn {

    private final Set<String> purchased = ConcurrentHashMap.newKeySet();

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /**
     * The purchase flow: answers the products owned, which the purchase does not change.
     */
    public List<String> purchase(String productId) {
        return new ArrayList<>(purchased);
    }

    /**
     * For tests only.
     */
    public void setPurchased(String productId) {
        purchased.add(productId);
    }
}
