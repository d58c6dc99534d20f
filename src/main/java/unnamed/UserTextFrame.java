package unnamed;

/**
 * An ID3 frame with the id TXXX.
 */
public final class UserTextFrame extends Id3Frame {

    /**
     * The frame id is always TXXX.
     */
    public UserTextFrame(String description, String text) {
        super("TXXX");
    }
}
