package unnamed;

/**
 * How a camera preview is shown: the clockwise turn, in degrees, applied to the preview frames.
 */
public class PreviewConfig {

    /**
     * The app runs in portrait, where the sensor's landscape frames are turned a quarter.
     */
    public static final PreviewConfig DEFAULT = new PreviewConfig(90);

    public final int displayOrientation;

    public PreviewConfig(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }
}
