package unnamed;

/**
 * How a session operation syncs; NONE: it does not.
 */
public enum SyncMode {
    NONE
}
