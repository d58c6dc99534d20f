package unnamed;

import android.content.Context;

/**
 * The onboarding screens' colours, set once when the application starts.
 */
public class OnboardingDefaults {

    /**
     * The resume button's text; the screens put the settings' text in its place.
     */
    public static String TEXT = "";
    public static int BACKGROUND_COLOR;
    public static int TEXT_COLOR;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        public final Context context;
        public int backgroundColor;
        public int textColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public void apply() {
            BACKGROUND_COLOR = backgroundColor;
            TEXT_COLOR = textColor;
            STORE = new PrefsOnboardingStore(context.getSharedPreferences("onboarding", Context.MODE_PRIVATE));
        }
    }

    // Added for the onboarding and settings screens: where the shown scenes are kept (set by apply).
    public static OnboardingStore STORE;
}
