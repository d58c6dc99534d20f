package unnamed;

/**
 * Hosts a screen and starts it through its delegate.
 */
public class ScreenHost {

    /**
     * Starts the screen.
     */
    public interface Delegate {
        void start();
    }

    public final Delegate delegate;

    public ScreenHost(Delegate delegate) {
        this.delegate = delegate;
    }
}
