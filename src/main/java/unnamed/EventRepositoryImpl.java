/*
 * Adapts EventService results into domain events as RxJava Singles. Each call flattens the
 * service's list into a stream of items, maps every item through one of three injected converters,
 * and then either collects the items back into a list or keeps the first. The language comes from
 * the caller for details and from the locale provider for the two parameterless listings.
 */
package unnamed;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

/**
 * Each public method fetches from the service, converts every item with its converter, then
 * applies a transformer from the provider. The provider must be a SplashSubscriber, or the
 * cast throws ClassCastException.
 */
public class EventRepositoryImpl implements EventRepository {

    private final EventService service;

    /**
     * Read only by listAll and listPaidEvent. getDetails takes its language from the caller, and
     * list takes a location and filter instead.
     */
    private final LocaleProvider localeRepository;

    private final TransformerProvider transformerProvider;

    private final Converter<SimpleEvent, BasicEvent> simpleToBasicEventConverter;

    private final Converter<Event, DetailedEvent> eventToDetailedEventConverter;

    private final Converter<Ticket, PaidEvent> ticketToPaidEventConverter;

    public EventRepositoryImpl(EventService service, LocaleProvider localeRepository, TransformerProvider transformerProvider, Converter<SimpleEvent, BasicEvent> simpleToBasicEventConverter, Converter<Event, DetailedEvent> eventToDetailedEventConverter, Converter<Ticket, PaidEvent> ticketToPaidEventConverter) {
        this.service = service;
        this.localeRepository = localeRepository;
        this.transformerProvider = transformerProvider;
        this.simpleToBasicEventConverter = simpleToBasicEventConverter;
        this.eventToDetailedEventConverter = eventToDetailedEventConverter;
        this.ticketToPaidEventConverter = ticketToPaidEventConverter;
    }

    @Override
    public Single<DetailedEvent> getDetails(String language, String id) {
        // Flattens the returned list and keeps only the first converted event. On an empty list,
        // first() signals NoSuchElementException, so the Single fails with an error rather than
        // emitting null.
        return service.eventDetails(language, id)
                .flatMapObservable(new Func1<List<Event>, Observable<Event>>() {
                    @Override
                    public Observable<Event> call(List<Event> events) {
                        return Observable.from(events);
                    }
                })
                .map(new ConverterMapper(eventToDetailedEventConverter))
                .first()
                .toSingle()
                .compose(new DetailsTransformer((SplashSubscriber) transformerProvider));
    }

    @Override
    public Single<List<BasicEvent>> list(EventRequest request) {
        // request.location must be non-null, or a NullPointerException is thrown before the
        // service is called. toList gathers every converted item, so an empty response gives an
        // empty list rather than an error, unlike getDetails.
        return service.events(request.location.id, request.filter)
                .flatMapObservable(new SplashFlatMapper())
                .map(new ConverterMapper(simpleToBasicEventConverter))
                .toList()
                .toSingle()
                .compose(new ListTransformer((SplashSubscriber) transformerProvider));
    }

    @Override
    public Single<List<BasicEvent>> listAll() {
        // Uses the current language from the locale provider, which must be a PreferenceLocaleProvider.
        return service.events(((PreferenceLocaleProvider) localeRepository).getLanguage())
                .flatMapObservable(new SplashFlatMapper())
                .map(new ConverterMapper(simpleToBasicEventConverter))
                .toList()
                .toSingle()
                .compose(new ListTransformer((SplashSubscriber) transformerProvider));
    }

    @Override
    public Single<List<PaidEvent>> listPaidEvent() {
        // Same pipeline as listAll, but over tickets, which the ticket converter turns into
        // PaidEvent.
        return service.tickets(((PreferenceLocaleProvider) localeRepository).getLanguage())
                .flatMapObservable(new SplashFlatMapper())
                .map(new ConverterMapper(ticketToPaidEventConverter))
                .toList()
                .toSingle()
                .compose(new ListTransformer((SplashSubscriber) transformerProvider));
    }
}
