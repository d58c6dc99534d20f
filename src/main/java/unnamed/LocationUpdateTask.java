package unnamed;

import android.location.Location;

/**
 * Hands one location to a tracker when its handler runs it.
 */
public class LocationUpdateTask implements Runnable {

    public final LocationTracker tracker;
    public final Location location;

    public LocationUpdateTask(LocationTracker tracker, Location location) {
        this.tracker = tracker;
        this.location = location;
    }

    @Override
    public void run() {
        tracker.onLocationUpdate(location);
    }
}
