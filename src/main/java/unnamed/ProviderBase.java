package unnamed;

/**
 * A location provider that is activated before it is used.
 */
public abstract class ProviderBase {

    public abstract void activate();
}
