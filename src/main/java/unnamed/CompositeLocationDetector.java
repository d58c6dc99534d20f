package unnamed;

/**
 * Hands each fix, and each disabled provider, to every detector in the given order.
 */
public class CompositeLocationDetector implements LocationSink {

    public final LocationDetector[] detectors;

    public CompositeLocationDetector(LocationDetector[] detectors) {
        this.detectors = detectors;
    }

    @Override
    public void update(double latitude, double longitude) {
        for (LocationDetector detector : detectors) {
            detector.onLocationUpdate(latitude, longitude);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (LocationDetector detector : detectors) {
            detector.onProviderDisabled(provider);
        }
    }
}
