package unnamed;

/**
 * Holds the preferences that a lifecycle callback reads and writes.
 */
public class PreferencesHolder {

    public final AppPreferences preferences;

    public PreferencesHolder(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
