package unnamed;

/**
 * An event to send: an optional code, its payload and priority.
 */
public abstract class TransportEvent<T> {

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract EventPriority getPriority();
}
