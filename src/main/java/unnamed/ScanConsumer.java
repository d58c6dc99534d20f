package unnamed;

import android.content.Context;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * altbeacon's BeaconConsumer under the names BeaconRanger gives it: startRanging runs once the
 * beacon manager is ready, getContext is the context it binds through.
 */
public interface ScanConsumer extends BeaconConsumer {

    void startRanging();

    Context getContext();

    @Override
    default void onBeaconServiceConnect() {
        startRanging();
    }

    @Override
    default Context getApplicationContext() {
        return getContext();
    }
}
