/*
 * Delivers one event to every listener registered on the owner hub, in the order the hub's
 * listener collection iterates. A listener that throws stops delivery to the listeners after it.
 */
package unnamed;

import java.util.Iterator;

public class ListenerHubNotifier implements Runnable {

  public final ListenerHub owner;
  public final TaggedItemArray event;

  public ListenerHubNotifier(ListenerHub owner, TaggedItemArray event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public void run() {
    for (Iterator iterator = owner.listeners.iterator(); iterator.hasNext();) {
      ListenerHub.Listener listener = (ListenerHub.Listener) iterator.next();
      listener.onEvent(event);
    }
  }

}
