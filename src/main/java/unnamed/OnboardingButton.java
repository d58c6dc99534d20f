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

    // For ExhibitActivity's sections: an overlay over the screen with each section's label
    // and this button, which closes it; shown again it replaces the one before.
    @Override
    public void show() {
        final android.view.ViewGroup content = (android.view.ViewGroup) ((android.app.Activity) context).findViewById(android.R.id.content);
        final android.view.View previous = content.findViewWithTag(OnboardingButton.class);
        if (previous != null) {
            content.removeView(previous);
        }
        final android.widget.LinearLayout overlay = new android.widget.LinearLayout(context);
        overlay.setTag(OnboardingButton.class);
        overlay.setOrientation(android.widget.LinearLayout.VERTICAL);
        overlay.setGravity(android.view.Gravity.BOTTOM);
        for (SectionItem section : sections) {
            android.widget.TextView label = new android.widget.TextView(context);
            label.setText(section.label);
            label.setTextColor(accentColor);
            overlay.addView(label);
        }
        android.widget.Button button = new android.widget.Button(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(backgroundColor);
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                content.removeView(overlay);
            }
        });
        overlay.addView(button);
        content.addView(overlay, new android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
    }
}
