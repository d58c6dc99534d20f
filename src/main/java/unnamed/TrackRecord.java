package unnamed;

/**
 * An audio track of a POI: its asset's id, file and names.
 */
public class TrackRecord {

    public final String id;
    public final String uri;
    public final String title;
    public final String artist;
    public final String album;

    public TrackRecord(String id, String uri, String title, String artist, String album) {
        this.id = id;
        this.uri = uri;
        this.title = title;
        this.artist = artist;
        this.album = album;
    }
}
