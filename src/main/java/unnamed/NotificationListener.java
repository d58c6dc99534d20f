/*
 * Callback for notifications identified by a key, parameters and a numeric id, with NONE as an
 * implementation that does nothing.
 */
package unnamed;

import io.calvaza.android.rulesengine.engine.model.NotificationParams;

public interface NotificationListener {
  /**
   * Lets callers pass NONE instead of null when they have no listener.
   */
  NotificationListener NONE = new NotificationListener() {
    @Override
    public void onNotification(String key, NotificationParams params, long id) {
    }
  };

  void onNotification(String key, NotificationParams params, long id);
}
