package unnamed;

import android.content.SharedPreferences;

public class PrefsWrapper implements PreferenceHolder {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsWrapper(SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.preferences = preferences;
        this.editor = editor;
    }

    // For ActionIntentConverter: the tour that the visitor started last (ServiceLocator.tourState), or null.
    public String getTourId() {
        return ServiceLocator.tourState.getTourId();
    }
}
