package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import io.calvaza.android.onboarding.activities.OnboardingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hints of a screen the first time it is explained: each item becomes an act of the
 * onboarding screen (OnboardingActivity), in order, pointing at the view it names, its label in
 * the text colour; an act is remembered under the item's tag, else its section name, and is not
 * shown again.
 */
public class OnboardingScreen {

    public final Activity activity;
    public final List<SectionItem> items = new ArrayList<>();
    public int textColor = Color.WHITE;

    public OnboardingScreen(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final ActData.Builder builder = new ActData.Builder();
        builder.accentColor = textColor;
        for (SectionItem item : items) {
            final String key = item.tag != null ? item.tag : item.sectionName;
            // An act shown before is left out, and with none left the onboarding screen is not
            // started: a screen that shows its hints on each resume would start it again and again.
            if (key != null && ((PrefsOnboardingStore) OnboardingDefaults.STORE).wasShown(key)) {
                continue;
            }
            final View target = item.anchor != null ? item.anchor : activity.findViewById(item.infoIconViewRes);
            final int[] location = new int[2];
            target.getLocationOnScreen(location);
            builder.acts.add(new ActItem(key, location[0], location[1], target.getWidth(), target.getHeight(), item.label));
        }
        if (builder.acts.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(activity, OnboardingActivity.class)
                .putExtra("io.calvaza.android.onboarding.extras.ACT", new ActData(builder)));
    }
}
