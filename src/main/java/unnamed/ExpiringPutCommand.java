/*
 * Gives an entry an absolute expiry time, computed when the task runs rather than when it is
 * built.
 */
package unnamed;

public final class ExpiringPutCommand implements Guard.Task {
    public final EntryScheduler store;
    public final ScheduledEntry entry;
    public final long ttlMillis;

    @Override
    public final Object execute() {
        EntryScheduler store = this.store;
        ScheduledEntry entry = this.entry;
        // Example: a clock at 10000 with ttlMillis 5000 gives expiresAt 15000, while a ttl near
        // Long.MAX_VALUE overflows to a negative time.
        long expiresAt = store.clock.getTime() + ttlMillis;
        store.entries.setExpiry(entry, expiresAt);
        return null;
    }

    public ExpiringPutCommand(EntryScheduler store, ScheduledEntry entry, long ttlMillis) {
        this.store = store;
        this.entry = entry;
        this.ttlMillis = ttlMillis;
    }
}
