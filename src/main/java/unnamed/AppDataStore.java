package unnamed;

/**
 * The app's content query store.
 */
public class AppDataStore implements DataStore {
}
