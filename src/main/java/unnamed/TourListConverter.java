package unnamed;

/**
 * Gives a tour's list item the guide that opens the tour.
 */
public class TourListConverter implements Converter<LinkItem, LinkItem> {

    public final DatabaseExecutor tours;

    public TourListConverter(DatabaseExecutor tours) {
        this.tours = tours;
    }

    @Override
    public LinkItem convert(LinkItem item) {
        Guide.GuideBuilder builder = new Guide.GuideBuilder();
        builder.title = item.title;
        builder.pid = item.id;
        item.guides.add(new Guide(builder));
        return item;
    }
}
