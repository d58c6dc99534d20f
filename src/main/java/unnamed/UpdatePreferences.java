package unnamed;

/**
 * The stored update setting: on unless "auto_update" is stored as "false".
 */
public class UpdatePreferences {

    public final PrefsSource preferences;

    public UpdatePreferences(PrefsSource preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        return !"false".equals(preferences.getString("auto_update", "true"));
    }
}
