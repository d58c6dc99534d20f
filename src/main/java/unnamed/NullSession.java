/*
 * Stands in for a sync session that does nothing: lifecycle calls are ignored, and queries
 * describe an empty, unnamed session with status NONE.
 */
package unnamed;

import java.util.Date;

/**
 * Null-object implementation of {@link SyncSession}.
 */
public final class NullSession implements SyncSession {

    public static final NullSession INSTANCE = new NullSession();

    @Override public void stop() {
    }

    @Override public void start() {
    }

    /**
     * Unlike getSyncStatus, which returns NONE, this method and getStatus return null, so callers
     * must check for null.
     */
    @Override public SyncEvent getEvent() {
        return null;
    }

    @Override public SyncStatus getSyncStatus() {
        return SyncStatus.NONE;
    }

    @Override public SessionStatus getStatus() {
        return null;
    }

    @Override public boolean isEmpty() {
        return true;
    }

    @Override public String getName() {
        return "";
    }

    /**
     * All three arguments are ignored, and every caller gets the same shared NullSessionEntry
     * instance.
     */
    @Override public SessionEntry createEntry(String ownerName,
                           String recipientRef,
                           Date expiresAt) {
        return NullSessionEntry.INSTANCE;
    }

    @Override public void setStatus(SessionStatus status) {
    }

    /**
     * Builds a new object on each call, so two results are never the same reference even though
     * their contents match.
     */
    @Override public SessionOperation getOperation() {
        return new SessionOperation(SyncStatus.NONE, SyncMode.NONE, "op", null, null);
    }

    @Override public SessionDetails getDetails() {
        return new SessionDetails(SyncStatus.NONE, "", null, null, null, null, null, null);
    }
}
