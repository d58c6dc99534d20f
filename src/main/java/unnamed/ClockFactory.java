package unnamed;

/**
 * Hands out the display's state.
 */
public class ClockFactory {

    public static final ClockSource INSTANCE = new ClockSource();

    public static ClockSource get() {
        return INSTANCE;
    }
}
