package unnamed;

/**
 * Delivers request results to listeners.
 */
public class DeliveryDispatcher {

    /**
     * Receives a delivered result.
     */
    public interface Listener {
        void deliver(DeliverableRequest result);
    }

    /**
     * Holds the listener that a delivery task hands its result to.
     */
    public static class DispatchCallback {

        public Listener listener;

        public DispatchCallback(Listener listener) {
            this.listener = listener;
        }
    }
}
