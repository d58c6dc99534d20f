/*
 * Runnable that hands a fixed DeliverableRequest to the listener of a DispatchCallback. Delivery
 * therefore happens on whichever thread or executor runs it.
 */
package unnamed;

public class DeliveryTask implements Runnable {
    public final DeliverableRequest result;
    public final DeliveryDispatcher.DispatchCallback listenerHolder;

    public DeliveryTask(DeliveryDispatcher.DispatchCallback listenerHolder, DeliverableRequest result) {
        this.listenerHolder = listenerHolder;
        this.result = result;
    }

    @Override
    public void run() {
        listenerHolder.listener.deliver(result);
    }
}
