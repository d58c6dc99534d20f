/*
 * Keeps the last location pushed through updateLocation and forwards each update to the one
 * registered listener, which must be a LocationTracker. Delivery is posted to the tracker's
 * handler rather than run on the caller's thread, and it is skipped when no listener is set or the
 * tracker has no handler.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;

public class LocationProvider extends ProviderBase implements LocationSource {
    public Location lastLocation;
    public LocationUpdateListener listener;

    @Override
    public Location getLastLocation() {
        return this.lastLocation;
    }

    @Override
    public void updateLocation(double latitudeDegrees, double longitudeDegrees){
        this.lastLocation = new Location("gps");
        this.lastLocation.setLatitude(latitudeDegrees);
        this.lastLocation.setLongitude(longitudeDegrees);
        LocationUpdateListener listener = this.listener;
        if(listener != null){
            Location location = this.lastLocation;
            LocationTracker tracker = (LocationTracker) listener;
            if(location != null){
                Handler handler = tracker.handler;
                if(handler != null){
                    // An uptime of 0 is already in the past, so the task runs as soon as the queue
                    // reaches it; tagging it with callbackToken lets pending tasks be removed by
                    // that token.
                    handler.postAtTime(new LocationUpdateTask(tracker, location), tracker.callbackToken, 0L);
                }
            }
        }
    }

    @Override
    public boolean registerListener(LocationUpdateListener listener) {
        // Only one listener is kept: registering replaces any earlier one, and the result is
        // always true.
        this.listener = listener;
        return true;
    }

    @Override
    public void unregisterListener() {
        this.listener = null;
    }

    @Override
    public void activate() {
    }
}
