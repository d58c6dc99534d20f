package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The suppressed throwables of each throwable, held weakly by the throwable; collected keys arrive
 * in queue.
 */
public final class SuppressedMap {

    public final ConcurrentHashMap<ThrowableKey, List<Throwable>> map = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
}
