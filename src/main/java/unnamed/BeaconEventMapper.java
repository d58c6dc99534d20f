package unnamed;

/**
 * The beacon service's callback, with the parser it was built with.
 */
public class BeaconEventMapper implements RequestCallback {

    public final BeaconEventParser parser;

    public BeaconEventMapper(BeaconEventParser parser) {
        this.parser = parser;
    }
}
