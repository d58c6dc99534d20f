package unnamed;

/**
 * Posts the app's events to the rules engine, AppRouter.eventBus.
 */
public class DefaultEventPublisher implements SessionBus, EventBus {

    public void post(AnalyticsEvent event) {
        ((RequestDispatcher) AppRouter.eventBus).handle(event);
    }

    // h3-tourdetail: the same as post, for the screens' event bus.
    @Override
    public void send(AnalyticsEvent event) {
        post(event);
    }
}
