package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The hints laid over a screen the first time it is explained: one line of text for each item,
 * in order, over a veiled screen; a tap closes it.
 */
public class OnboardingScreen {

    public final Activity activity;
    public final List<SectionItem> items = new ArrayList<>();
    public int textColor = Color.WHITE;

    public OnboardingScreen(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final LinearLayout overlay = new LinearLayout(activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setBackgroundColor(0xE6FFFFFF);
        for (SectionItem item : items) {
            TextView text = new TextView(activity);
            text.setText(item.label);
            text.setTextColor(textColor);
            overlay.addView(text);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(overlay);
            }
        });
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
