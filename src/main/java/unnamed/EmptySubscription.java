package unnamed;

import rx.Subscription;

/**
 * A subscription to nothing, to unsubscribe before a real one is made.
 */
public class EmptySubscription implements Subscription {

    // Nothing is pending on it, so it reads as unsubscribed from the start (ScanTicketActivity scans only then).
    public volatile boolean unsubscribed = true;

    @Override
    public void unsubscribe() {
        unsubscribed = true;
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
