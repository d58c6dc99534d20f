package unnamed;

import android.location.Location;

/**
 * A source of locations that are set on it (LocationProvider): the last one, and one listener
 * that each new one is handed to.
 */
public interface LocationSource {

    Location getLastLocation();

    void updateLocation(double latitudeDegrees, double longitudeDegrees);

    boolean registerListener(LocationUpdateListener listener);

    void unregisterListener();
}
