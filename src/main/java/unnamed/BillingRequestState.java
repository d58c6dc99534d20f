/*
 * Mutable holder for one billing request: a zzu service handle, subscription details, acknowledged
 * and ready flags, a token, a pending list and a package name. The nested Builder has no members.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public class BillingRequestState {
    public zzu service;
    public SubscriptionInfo details;
    public boolean acknowledged;
    public String token;
    public ArrayList pending;
    public String packageName;
    public boolean ready;

    public static final class Builder {

    }

    public static class SubscriptionInfo {
        public String sku;
        /**
         * Price index and trial days both start at 0 until assigned.
         */
        public int priceIndex = 0;
        public int trialDays = 0;
        public String title;

    }
}
