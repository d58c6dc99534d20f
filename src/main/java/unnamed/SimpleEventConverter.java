package unnamed;

/**
 * Turns a listed event into the calendar's item, its date the start and end.
 */
public class SimpleEventConverter implements Converter<SimpleEvent, BasicEvent> {

    @Override
    public BasicEvent convert(SimpleEvent from) {
        return new BasicEvent(from.id, from.title, EventApiService.period(from.startDate, from.endDate),
                from.description, from.imageUrl);
    }
}
