package unnamed;

/**
 * An update runs only while the stored update setting is on.
 */
public class PreferenceConditionCheck implements ConditionCheck {

    public final UpdatePreferences preferences;

    public PreferenceConditionCheck(UpdatePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean check(boolean result, String description) {
        return preferences.isEnabled();
    }
}
