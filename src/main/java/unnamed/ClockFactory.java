package unnamed;

/**
 * Hands out the display's state.
 */
public class ClockFactory {

    public static final ClockSource INSTANCE = new ClockSource();

    public static ClockSource get() {
        return INSTANCE;
    }

    // For the tour list: the display's state under the name it reads.
    public static ClockSource getDisplayInfo() {
        return INSTANCE;
    }

    // For the tour screen: the status bar.
    public static StatusBarController getStatusBar() {
        return SystemBars.controller();
    }
}
