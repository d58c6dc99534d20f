package unnamed;

/**
 * What an update service runs its requests through; DefaultUpdater is the one there is.
 */
public interface Updater {
}
