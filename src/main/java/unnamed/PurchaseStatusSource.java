package unnamed;

import billing.BillingStandIn;

/**
 * Whether the tour's product is owned. A tour without a product is free.
 */
public class PurchaseStatusSource {

    public final BillingStandIn billingClient;
    public final PurchaseService purchaseService;

    public PurchaseStatusSource(BillingStandIn billingClient, PurchaseService purchaseService) {
        this.billingClient = billingClient;
        this.purchaseService = purchaseService;
    }

    public boolean isPurchased(String productId) {
        return productId == null || billingClient.isPurchased(productId);
    }
}
