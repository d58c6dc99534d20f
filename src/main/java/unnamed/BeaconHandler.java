package unnamed;

/**
 * What a beacon service hands its ranged beacons to; RequestBinding is the one the app uses.
 */
public interface BeaconHandler {
}
