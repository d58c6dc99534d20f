package unnamed;

/**
 * An entry that a sync session creates for an owner and a recipient (SyncSession.createEntry).
 */
public interface SessionEntry {
}
