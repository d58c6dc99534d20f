package unnamed;

/** An item of a text list: the text it shows. */
public class TextItem {

    public final CharSequence text;

    public TextItem(CharSequence text) {
        this.text = text;
    }
}
