package unnamed;

/**
 * The status set on a sync session (SyncSession.setStatus).
 */
public class SessionStatus {
}
