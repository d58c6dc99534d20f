package unnamed;

/**
 * An event of a sync session, which its controller handles (ManagerUpdateHandler).
 */
public class SyncEvent {
}
