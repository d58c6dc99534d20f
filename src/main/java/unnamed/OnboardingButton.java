package unnamed;

import android.content.Context;

/**
 * The onboarding of a screen's sections that NavigationActivity.buildResumeButton builds: its
 * resume button's text and colours, and the sections, which show through the screens' onboarding.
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
