package unnamed;

import android.content.Context;

/**
 * The button that the onboarding screens show to go back to where the user left off.
 */
public class OnboardingButton extends SectionController {

    public final Context context;
    public String text;
    public int textColor;
    public int backgroundColor;

    public OnboardingButton(Context context) {
        this.context = context;
    }

    // For ExhibitActivity's sections: each section's label is an act of the screens' onboarding
    // (OnboardingScreen), pointing at the view the section names, in the accent colour.
    @Override
    public void show() {
        final OnboardingScreen screen = ((NavigationActivity) context).getOnboardingScreen();
        screen.textColor = accentColor;
        screen.items.addAll(sections);
        screen.show();
    }
}
