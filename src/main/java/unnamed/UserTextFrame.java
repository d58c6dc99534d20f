/*
 * An ID3 frame with the fixed id TXXX that carries a description and its text.
 */
package unnamed;

public final class UserTextFrame extends Id3Frame {

    public final String description;
    public final String text;

    public UserTextFrame(String description, String text) {
        super("TXXX");
        this.description = description;
        this.text = text;
    }
}
