package unnamed;

/**
 * Asks for the geodata rows of one POI (GeodataCursorQuery).
 */
public class GeodataRequest {

    public final String pid;

    public GeodataRequest(String pid) {
        this.pid = pid;
    }
}
