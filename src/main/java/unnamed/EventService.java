package unnamed;

import java.util.List;

import rx.Single;

/**
 * The events, their details and tickets, in a language.
 */
public interface EventService {

    Single<List<SimpleEvent>> events(String language);

    Single<List<SimpleEvent>> events(String locationId, String filter);

    Single<List<Event>> eventDetails(String language, String id);

    Single<List<Ticket>> tickets(String language);

    // For the home's news line: the latest news in a language.
    Single<NewsResponse> latestNews(String language);
}
