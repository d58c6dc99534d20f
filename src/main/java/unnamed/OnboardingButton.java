package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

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
    // (OnboardingScreen), pointing at the view the section names, in the accent colour. The screen
    // asks on resume, before its first layout, so the views are measured at the next draw, once
    // laid out, as the map's PoiMapPreDrawListener does.
    @Override
    public void show() {
        final View root = ((Activity) context).getWindow().getDecorView();
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                final OnboardingScreen screen = ((NavigationActivity) context).getOnboardingScreen();
                screen.textColor = accentColor;
                screen.items.addAll(sections);
                screen.show();
                return true;
            }
        });
    }
}
