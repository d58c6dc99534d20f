package unnamed;

/**
 * A location detector that only follows the fixes; a disabled provider changes nothing for it.
 */
public abstract class LocationFixDetector implements LocationDetector {

    @Override
    public void onProviderDisabled(String provider) {
    }
}
