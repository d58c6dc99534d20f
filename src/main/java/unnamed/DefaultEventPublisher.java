package unnamed;

/**
 * Posts the app's events to the rules engine, AppRouter.eventBus.
 */
public class DefaultEventPublisher implements SessionBus {

    public void post(AnalyticsEvent event) {
        ((RequestDispatcher) AppRouter.eventBus).handle(event);
    }
}
