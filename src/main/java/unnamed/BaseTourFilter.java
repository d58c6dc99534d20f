package unnamed;

/**
 * Keeps the tours that the content still holds (an id with no row gives no title).
 */
public class BaseTourFilter implements Predicate<LinkItem> {

    @Override
    public boolean apply(LinkItem item) {
        return item.title != null;
    }
}
