package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps when each entry expires, by its clock.
 */
public class EntryScheduler {

    /**
     * The current time in milliseconds.
     */
    public interface Clock {
        long getTime();
    }

    /**
     * The expiry time of each entry.
     */
    public static class Entries {

        public final Map<ScheduledEntry, Long> expiries = new HashMap<>();

        public void setExpiry(ScheduledEntry entry, long expiresAt) {
            expiries.put(entry, expiresAt);
        }
    }

    public final Clock clock;
    public final Entries entries = new Entries();

    public EntryScheduler(Clock clock) {
        this.clock = clock;
    }
}
