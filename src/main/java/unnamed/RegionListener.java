/*
 * Callbacks for entering and leaving a beacon Region and for ranging results; EMPTY_LISTENER
 * implements all three as no-ops for use when nothing should react.
 */
package unnamed;

import org.altbeacon.beacon.Region;

public interface RegionListener {
    void onRegionEnter(Region region);

    void onRegionExit(Region region);

    void onBeaconsRanged(RangeListener notifier);

    RegionListener EMPTY_LISTENER = new RegionListener() {
        @Override
        public void onRegionEnter(Region region) {
        }

        @Override
        public void onRegionExit(Region region) {
        }

        @Override
        public void onBeaconsRanged(RangeListener notifier) {
        }
    };
}
