package unnamed;

import java.util.Map;

/**
 * Told of a GPS event with its arguments by name (GpsStateListener).
 */
public abstract class EventListener {

    public abstract void onEvent(GpsEvent event, Map<String, String> arguments);
}
