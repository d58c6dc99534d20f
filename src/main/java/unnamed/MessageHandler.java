package unnamed;

import android.app.Application;

/**
 * Handles the messages that a web page sends to the app through its bridge; the router hands
 * each message to its handlers in turn until one takes it.
 */
public interface MessageHandler {

    /**
     * Sets up the app-wide handler that the bridges share.
     */
    static void init(Application application) {
        AppContext.contextHandler = new ApplicationHandler(application);
    }

    /**
     * True when this handler took the message.
     */
    default boolean onMessage(Payload message, NativeBridge bridge) {
        return false;
    }
}
