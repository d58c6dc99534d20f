package unnamed;

/**
 * A sync session's status and name, with values whose types no caller tells (it passes them as
 * null).
 */
public class SessionDetails {

    public final SyncStatus status;
    public final String name;
    public final Object[] values;

    public SessionDetails(SyncStatus status, String name, Object... values) {
        this.status = status;
        this.name = name;
        this.values = values;
    }
}
