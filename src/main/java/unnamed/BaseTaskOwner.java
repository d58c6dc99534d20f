package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns a pool of entries (CueSet): a released entry is cleared and goes back on the free list,
 * and the threads that wait on lock for one are woken.
 */
public class BaseTaskOwner {

    public final Object lock = new Object();
    public final List<CueSet> freeEntries = new ArrayList<>();

    /**
     * Called with lock held.
     */
    public void releaseBuffer(CueSet entry) {
        entry.state = 0;
        entry.result = null;
        freeEntries.add(entry);
    }

    /**
     * Called with lock held.
     */
    public void notifyWaiters() {
        lock.notifyAll();
    }
}
