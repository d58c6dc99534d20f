package unnamed;

/**
 * The app's shared routes.
 */
public class AppRouter {

    /**
     * The rules engine, a RequestDispatcher, set when the app starts.
     */
    public static EventBus eventBus;

    /**
     * The scripts' answers about POI icons and visibility, over the same engine.
     */
    public static PoiIconQueries instance;

    // For the POI screens' headers: whether a section has notifications, asked of the rules.
    public static NotificationSettings notificationSettings;

    // For the tour screen: its analytics events go to the rules engine, and the
    // tours' shared state.
    public static final EventBus analytics = new DefaultEventPublisher();
    public static final TourDetailStore tourCache = new TourDetailStore();
}
