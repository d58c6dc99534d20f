/*
 * Runnable that passes the stored request to the deliver method of the listener held inside the
 * dispatch callback, on whichever thread runs it.
 */
package unnamed;

public class ListenerNotifier implements Runnable {
  public final DeliveryDispatcher.DispatchCallback listener;
  public final DeliverableRequest request;

  public ListenerNotifier(DeliveryDispatcher.DispatchCallback listener, DeliverableRequest request) {
    this.listener = listener;
    this.request = request;
  }

  @Override
  public void run() {
    // Waits until no other thread holds the request's lock.
    synchronized (request) {
    }
    listener.listener.deliver(request);
  }
}
