package unnamed;

/**
 * Sends messages to the web page.
 */
public interface NativeBridge {

    void send(Payload message);
}
