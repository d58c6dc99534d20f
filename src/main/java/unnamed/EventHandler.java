package unnamed;

/**
 * Takes the events that a web page sends to the app (AppEvent), each with its data as text.
 */
public abstract class EventHandler {

    public abstract void onEvent(AppEvent event, String data);
}
