package unnamed;

/**
 * The title of a section's screen, and the settings key of its title image (null when none).
 */
public class ScreenInfo {

    public final String title;
    public final String imageKey;

    public ScreenInfo(String title, String imageKey) {
        this.title = title;
        this.imageKey = imageKey;
    }
}
