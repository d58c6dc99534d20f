package unnamed;

import java.util.List;

import rx.Single;

/**
 * The events that the calendar and event screens show.
 */
public interface EventRepository {

    Single<DetailedEvent> getDetails(String language, String id);

    Single<List<BasicEvent>> list(EventRequest request);

    Single<List<BasicEvent>> listAll();

    Single<List<PaidEvent>> listPaidEvent();
}
