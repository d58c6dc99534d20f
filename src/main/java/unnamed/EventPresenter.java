package unnamed;

import rx.Subscription;

/**
 * Shows one event's details, in a language, on an event screen.
 */
public class EventPresenter {

    public final EventView view;
    public final EventRepository repository;
    public final String eventId;
    public final String language;
    public Subscription subscription;

    public EventPresenter(EventView view, EventRepository repository, String eventId, String language) {
        this.view = view;
        this.repository = repository;
        this.eventId = eventId;
        this.language = language;
    }
}
