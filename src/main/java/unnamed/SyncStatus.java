package unnamed;

/**
 * Where a sync stands; NONE: no sync runs.
 */
public enum SyncStatus {
    NONE
}
