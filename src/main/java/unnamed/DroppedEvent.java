package unnamed;

/**
 * An event that the local event store dropped before it was sent: its id, its data and why.
 */
public final class DroppedEvent {

    public enum Reason {
        MESSAGE_TOO_OLD
    }

    public final int id;
    public final Reason reason;
    public final String data;

    public DroppedEvent(int id, Reason reason, String data) {
        this.id = id;
        this.reason = reason;
        this.data = data;
    }
}
