package unnamed;

/**
 * The store that content queries read from, shared through AppContext.dataStore.
 */
public interface DataStore {
}
