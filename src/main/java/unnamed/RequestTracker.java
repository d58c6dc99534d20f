package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the requests still running, by key, so that a second caller can join one of them.
 */
public final class RequestTracker {
    public final Map<Pair, Task> pendingRequests = new HashMap<>();
}
