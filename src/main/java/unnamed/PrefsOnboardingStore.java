package unnamed;

import android.content.SharedPreferences;

/**
 * The onboarding's flags in SharedPreferences: one "system-onboarding-scene-KEY" flag per scene
 * shown. Clearing the preferences shows every scene again.
 */
public class PrefsOnboardingStore implements OnboardingStore {

    public final SharedPreferences preferences;

    public PrefsOnboardingStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean wasShown(String key) {
        return preferences.getBoolean("system-onboarding-scene-" + key, false);
    }
}
