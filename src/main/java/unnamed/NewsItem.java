package unnamed;

/**
 * One news item: its text.
 */
public class NewsItem {

    public final String text;

    public NewsItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
