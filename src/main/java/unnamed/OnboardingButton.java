package unnamed;

import android.content.Context;

/**
 * The button that the onboarding screens show to go back to where the user left off.
 */
public class OnboardingButton {

    public final Context context;
    public String text;
    public int textColor;
    public int backgroundColor;

    public OnboardingButton(Context context) {
        this.context = context;
    }
}
