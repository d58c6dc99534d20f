package unnamed;

/**
 * Where the app's screens send their events; RequestDispatcher hands them to the rules' scripts.
 */
public interface EventBus {
}
