package unnamed;

/**
 * Posts the app's events to the rules engine, AppRouter.eventBus.
 */
public class DefaultEventPublisher implements SessionBus, EventBus {

    public void post(AnalyticsEvent event) {
        ((RequestDispatcher) AppRouter.eventBus).handle(event);
    }

    // The same as post, for the screens' event bus.
    @Override
    public void send(AnalyticsEvent event) {
        post(event);
    }

    // LocaleChangeHandler's form: the rules engine takes the app event.
    @Override
    public void post(AppEvent event, String data) {
        ((RequestDispatcher) AppRouter.eventBus).post(event, data);
    }
}
