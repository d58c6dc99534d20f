package unnamed;

/**
 * Where the app's screens send their events; RequestDispatcher hands them to the rules' scripts.
 */
public interface EventBus {

    // For the POI screens: hands an event to the rules.
    void send(AnalyticsEvent event);

    // LocaleChangeHandler: hands an app event with its data to the rules.
    void post(AppEvent event, String data);
}
