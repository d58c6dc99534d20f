package unnamed;

/**
 * One of the parts that a location fix is handed to.
 */
public interface LocationDetector {

    void onLocationUpdate(double latitude, double longitude);

    void onProviderDisabled(String provider);
}
