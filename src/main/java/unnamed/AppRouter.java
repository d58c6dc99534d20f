package unnamed;

/**
 * The app's shared routes.
 */
public class AppRouter {

    /**
     * The rules engine, a RequestDispatcher, set when the app starts.
     */
    public static EventBus eventBus;
}
