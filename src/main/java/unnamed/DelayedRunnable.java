package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.calvaza.android.map.MapWrapperView;

/**
 * Once a listener is installed on a map, waits the given time, then zooms out to show every
 * marker. A touch on the map before that cancels it.
 */
public class DelayedRunnable extends MapListenerAdapter implements Runnable {

    public final long delay;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MapWrapperView mapWrapper;

    public DelayedRunnable(long milliSeconds) {
        this.delay = milliSeconds;
    }

    @Override
    public void onListenerSet(MapWrapperView mapView) {
        mapWrapper = mapView;
        handler.removeCallbacks(this);
        handler.postDelayed(this, delay);
    }

    @Override
    public void onMapTouched(MapWrapperView mapView) {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (mapWrapper != null && !mapWrapper.mapView.hasSelection()) {
            mapWrapper.mapView.focusAllMarkers();
        }
    }
}
