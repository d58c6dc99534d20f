package unnamed;

/**
 * The screen an EventPresenter shows one event on.
 */
public interface EventView {
}
