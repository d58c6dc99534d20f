package unnamed;

/**
 * A ranged beacon as the rules engine gets it: its id and its distance in metres.
 */
public class BeaconInfo {

    public final String id;
    public final double distance;

    public BeaconInfo(Builder builder) {
        this.id = builder.id;
        this.distance = builder.distance;
    }

    public static class Builder {
        public String id;
        public double distance;
    }
}
