/*
 * Range callback for AltBeacon: receives the beacons seen in a region on each ranging pass.
 */
package unnamed;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public interface RangeListener extends RangeNotifier {
	
	void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region);
	
}
