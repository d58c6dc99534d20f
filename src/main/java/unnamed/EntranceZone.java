package unnamed;

import java.io.Serializable;

/**
 * A circle around a site's entrance: its centre in degrees and its radius in metres.
 */
public class EntranceZone implements Serializable {

    public double latitude;
    public double longitude;
    public float radius;
}
