package unnamed;

import java.util.List;

/**
 * Hands each message of a page to the first handler that takes it.
 */
public class MessageRouter {

    public final List<MessageHandler> handlers;
    public NativeBridge bridge;

    public MessageRouter(List<MessageHandler> handlers) {
        this.handlers = handlers;
    }

    public void attach(NativeBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * False when no handler took the message.
     */
    public boolean route(Payload message) {
        for (MessageHandler handler : handlers) {
            if (handler != null && handler.onMessage(message, bridge)) {
                return true;
            }
        }
        return false;
    }
}
