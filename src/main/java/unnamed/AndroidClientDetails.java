package unnamed;

/**
 * Device and build details of an Android client.
 */
public abstract class AndroidClientDetails {
}
