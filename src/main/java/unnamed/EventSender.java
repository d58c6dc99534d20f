package unnamed;

/**
 * Sends analytics hits.
 */
public interface EventSender {

    void send(EventBuilder event);

    void track(EventBuilder event);
}
