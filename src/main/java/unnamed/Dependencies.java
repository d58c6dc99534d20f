package unnamed;

import billing.BillingStandIn;

import okhttp3.OkHttpClient;

/**
 * What the tour screen's sources are built from: the content server's client and address, the
 * tours' files, and the store's billing.
 */
public class Dependencies {

    /**
     * The content's change source, made when asked (ContinuumSdk is set up by then).
     */
    public static final Provider<ChangeSource> database = new Provider<ChangeSource>() {
        @Override
        public ChangeSource get() {
            return ContinuumSdk.createChangeSource();
        }
    };

    public static final BillingStandIn billingClient = new BillingStandIn();

    public static OkHttpClient getRemoteClient() {
        return ContinuumSdk.defaultClient;
    }

    public static String getEndpoint() {
        return ContinuumSdk.baseUrl.get();
    }
}
