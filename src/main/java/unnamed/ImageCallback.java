package unnamed;

/**
 * What an image load tells when it has ended (UrlImageView.LoadCallback hears of a success).
 */
public interface ImageCallback {

    /**
     * A callback that does nothing.
     */
    class EmptyCallback implements ImageCallback {
    }
}
