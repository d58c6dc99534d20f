package unnamed;

public class DeliveryTask implements Runnable {
    public final Request3 result;
    public final DeliveryDispatcher.DispatchCallback listenerHolder;

    public DeliveryTask(DeliveryDispatcher.DispatchCallback listenerHolder, Request3 result) {
        this.listenerHolder = listenerHolder;
        this.result = result;
    }

    @Override
    public void run() {
        // deliver runs on whichever thread executes this task. The listener is read at run time.
        listenerHolder.listener.deliver(result);
    }
}
