package unnamed;

/**
 * The app's image request handlers extend this.
 */
public abstract class AppImageRequestHandler extends ImageRequestHandler {
}
