package unnamed;

/**
 * Puts the parameters of a deep link into an intent.
 */
public abstract class DeepLinkHandler {
}
