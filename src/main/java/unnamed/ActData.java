package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the onboarding screen is started with (extra io.calvaza.android.onboarding.extras.ACT) or
 * sent (action io.calvaza.android.onboarding.action.INCOMING_ACT): its acts, in order, and its
 * colours, which default to the OnboardingDefaults that the application sets.
 */
public class ActData implements Serializable {

    public final List<ActItem> acts;
    public final int backgroundColor;
    public final int statusBarColor;
    public final int accentColor;

    public ActData(Builder builder) {
        this.acts = builder.acts;
        this.backgroundColor = builder.backgroundColor;
        this.statusBarColor = builder.statusBarColor;
        this.accentColor = builder.accentColor;
    }

    public static class Builder {
        public ArrayList<ActItem> acts = new ArrayList<>();
        public int backgroundColor = OnboardingDefaults.BACKGROUND_COLOR;
        public int statusBarColor = OnboardingDefaults.BACKGROUND_COLOR;
        public int accentColor = OnboardingDefaults.TEXT_COLOR;
    }
}
