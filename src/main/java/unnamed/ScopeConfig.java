package unnamed;

/**
 * How long the objects of a registered module live.
 */
public enum ScopeConfig {
    DEFAULT
}
