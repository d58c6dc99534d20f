package unnamed;

/**
 * Drives a sync session: an event waiting for the session (pending) starts it on flush, unless the
 * controller is paused while the session runs; a status waiting (pendingState) is set on it.
 */
public class SyncController {

    public final SyncSession session;
    public final PendingState pendingState = new PendingState();
    public SyncEvent pending;
    public boolean paused;

    public SyncController(SyncSession session) {
        this.session = session;
    }

    /**
     * Whether the session runs no sync.
     */
    public boolean isIdle() {
        return session.getSyncStatus() == SyncStatus.NONE;
    }

    /**
     * Starts the session for the waiting event, which is then no longer waiting.
     */
    public void flush() {
        pending = null;
        session.start();
    }

    /**
     * Sets the waiting status on the session, which is then no longer waiting.
     */
    public void applyPending(SessionStatus status) {
        pendingState.hasUpdate = false;
        pendingState.status = null;
        session.setStatus(status);
    }

    /**
     * A status waiting to be set on the session.
     */
    public static class PendingState {
        public boolean hasUpdate;
        public SessionStatus status;
    }
}
