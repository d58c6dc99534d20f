/*
 * Runnable that reports failure for a billing request: running it logs the shared error response
 * through the connection's logger, then hands that response to the listener.
 */
package unnamed;

public final class DeliverTask implements Runnable {
    public final BillingConnection source;
    public final BillingListener listener;

    @Override
    public final void run() {
        BillingConnection source = this.source;
        BillingListener listener = this.listener;
        BillingLogger logger = source.logger;
        BillingResponse response = BillingResponses.error;
        // Logging comes before the callback, so the event is recorded even if the listener throws.
        // The listener must be a BillingListenerImpl, or the cast throws ClassCastException.
        logger.log(LogEvents.create(24, 8, response));
        ((BillingListenerImpl) listener).onResponse(response, null);
    }

    public DeliverTask(BillingConnection source, BillingListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
