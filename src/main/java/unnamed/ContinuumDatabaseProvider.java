package unnamed;

/**
 * A database that ContinuumSdk.Builder is given; DatabaseExecutor is the one the app hands in.
 */
public interface ContinuumDatabaseProvider {
}
