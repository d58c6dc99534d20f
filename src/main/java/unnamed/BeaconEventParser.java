package unnamed;

/**
 * The parser that the beacon service's callback is built with.
 */
public class BeaconEventParser {
}
