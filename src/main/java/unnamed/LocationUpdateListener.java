package unnamed;

import android.location.Location;

/**
 * Takes the locations of a LocationSource.
 */
public interface LocationUpdateListener {

    void onLocationUpdate(Location location);
}
