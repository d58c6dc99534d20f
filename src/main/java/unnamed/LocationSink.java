package unnamed;

/**
 * Takes the device's location fixes that the GPS service keeps.
 */
public interface LocationSink {

    void update(double latitude, double longitude);

    void onProviderDisabled(String provider);
}
