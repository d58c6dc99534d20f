package unnamed;

import org.altbeacon.beacon.Region;

/**
 * Pairs a beacon region with whether it is inside.
 */
public class RegionState{
    public final boolean inside;
    public final Region region;
    /**
     * Both values are stored as given, with no null check on region.
     */
    public RegionState (boolean inside, Region region) {
        this.inside = inside;
        this.region = region;
    }
}
