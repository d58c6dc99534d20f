package unnamed;

/**
 * Base of the ID3 frames, named by their four-letter id.
 */
public abstract class Id3Frame {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
