package unnamed;

/**
 * The app's image request handlers extend this.
 */
public abstract class RequestHandler2 extends ImageRequestHandler {
}
