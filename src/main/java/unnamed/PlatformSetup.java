package unnamed;

/**
 * One step of the platform's setup.
 */
public abstract class PlatformSetup {

    public abstract void install();
}
