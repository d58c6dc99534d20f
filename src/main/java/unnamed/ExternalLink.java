package unnamed;

/** A link of a point of interest to a web page: its title and address. */
public class ExternalLink extends TextItem {

    public final String url;

    public ExternalLink(CharSequence title, String url) {
        super(title);
        this.url = url;
    }
}
