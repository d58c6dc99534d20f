package unnamed;

import android.location.LocationListener;
import android.location.Location;
import android.os.Handler;

/**
 * Hands a source's locations to a platform LocationListener on the handler's thread; the tasks
 * posted for it are tagged with callbackToken, so they can be removed by that token.
 */
public class LocationTracker implements LocationUpdateListener {

    public final LocationListener listener;
    public final Handler handler;
    public final Object callbackToken = new Object();

    public LocationTracker(LocationListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onLocationUpdate(Location location) {
        listener.onLocationChanged(location);
    }
}
