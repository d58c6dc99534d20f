package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners that a posted ListenerHubNotifier tells of an event. The list may change
 * while a notifier walks it.
 */
public class ListenerHub {

  /**
   * Told of one event.
   */
  public interface Listener {
    void onEvent(TaggedItemArray event);
  }

  public final List<Listener> listeners = new CopyOnWriteArrayList<>();
}
