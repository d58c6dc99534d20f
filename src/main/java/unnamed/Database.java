package unnamed;

/**
 * The content database; DatabaseProvider is the one ContinuumSdk builds.
 */
public interface Database {
}
