package unnamed;

/**
 * What a sync session does: its status, its mode and its name, with values whose types no caller
 * tells (it passes them as null).
 */
public class SessionOperation {

    public final SyncStatus status;
    public final SyncMode mode;
    public final String name;
    public final Object[] values;

    public SessionOperation(SyncStatus status, SyncMode mode, String name, Object... values) {
        this.status = status;
        this.mode = mode;
        this.name = name;
        this.values = values;
    }
}
