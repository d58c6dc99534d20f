package unnamed;

/**
 * Turns an event's details into what its screen shows.
 */
public class DetailedEventConverter implements Converter<Event, DetailedEvent> {

    @Override
    public DetailedEvent convert(Event from) {
        return new DetailedEvent(from.title, EventApiService.period(from.startDate, from.endDate),
                from.description, from.imageUrl);
    }
}
