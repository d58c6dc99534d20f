package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The local event store's record of dropped events. CursorRowConsumer walks a cursor of
 * (id, data) rows into it.
 */
public class LocalEventStore {

    /**
     * One step over a query's result, such as a cursor.
     */
    public interface Function {
        Object apply(Object input);
    }

    public final List<DroppedEvent> droppedEvents = new ArrayList<>();

    public synchronized void recordDroppedEvent(int id, DroppedEvent.Reason reason, String data) {
        droppedEvents.add(new DroppedEvent(id, reason, data));
    }
}
