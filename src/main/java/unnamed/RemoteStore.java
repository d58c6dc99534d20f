package unnamed;

/**
 * Where a change source fetches from; SyncCursor is the app's.
 */
public interface RemoteStore {
}
