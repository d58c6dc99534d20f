package unnamed;

import rx.Subscription;

/**
 * Lists the events of a request, or all of them without one, on a calendar screen.
 */
public class CalendarPresenter {

    public final CalendarView view;
    public final EventRepository repository;
    public final EventRequest request;
    public Subscription subscription;

    public CalendarPresenter(CalendarView view, EventRepository repository, EventRequest request) {
        this.view = view;
        this.repository = repository;
        this.request = request;
    }
}
