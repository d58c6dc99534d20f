package unnamed;

/**
 * A tour's title as the list shows it: the tour's id when the content gives no title.
 */
public class TourTitleConverter implements Converter<LinkItem, LinkItem> {

    public final PanelParser templates;
    public final ClockSource display;

    public TourTitleConverter(PanelParser templates, ClockSource display) {
        this.templates = templates;
        this.display = display;
    }

    @Override
    public LinkItem convert(LinkItem item) {
        if (item.title == null || item.title.isEmpty()) {
            item.title = item.id;
        }
        return item;
    }
}
