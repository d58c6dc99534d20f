/*
 * Serializable record of a list of BeaconParser entries, with nullable Boolean flags and a Long
 * timestamp, all public.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.altbeacon.beacon.BeaconParser;

/**
 * Holds an arraylist of beacon entries.
 */
public class EntryHolder implements Serializable {

    /**
     * Holds the simple class name, EntryHolder.
     */
    public final static String TAG = EntryHolder.class.getSimpleName();

    public ArrayList<BeaconParser> entries;
    public Boolean enabled;
    public Boolean visible;
    public Boolean archived;
    public Boolean pinned;
    public Long timestamp;
}
