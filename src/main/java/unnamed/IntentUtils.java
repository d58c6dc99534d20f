package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Reads the app's extras from the intents that start its screens and receivers.
 */
public class IntentUtils {

    public static final String EXTRA_QUEUE_IDENTIFIER = "io.calvaza.app.intent.extra.QUEUE_IDENTIFIER";
    public static final String EXTRA_HOME_TILE = "io.calvaza.app.intent.extra.HOME_TILE";

    /**
     * The navigation stack that the screen belongs to, or null.
     */
    public static String getQueueIdentifier(Intent intent) {
        return intent.getStringExtra(EXTRA_QUEUE_IDENTIFIER);
    }

    /**
     * The home tile that the screen shows, or null.
     */
    public static LinkItem getHomeTile(Intent intent) {
        return (LinkItem) intent.getSerializableExtra(EXTRA_HOME_TILE);
    }

    /**
     * The tile whose entrance is near, as the nearby-entrance broadcast carries it.
     */
    public static LinkItem getNearbyItem(Intent intent) {
        return getHomeTile(intent);
    }

    // h-notif, for PoiNotificationViewHolder: the template with the value in place of its %s.
    public static String format(String template, CharSequence value) {
        return String.format(template, value);
    }

    /**
     * The style's colour, size (sp), weight, case, alignment and letter spacing; what the style
     * leaves out stays as it is.
     */
    public static void applyTextStyle(TextView view, TextStyle style) {
        if (style == null) {
            return;
        }
        if (style.color != null) {
            view.setTextColor(style.color);
        }
        if (style.size != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        }
        if (style.spacing != null) {
            view.setLetterSpacing(style.spacing);
        }
        int weight = (style.bold ? Typeface.BOLD : 0) | (style.italic ? Typeface.ITALIC : 0);
        view.setTypeface(view.getTypeface(), weight);
        view.setAllCaps(style.uppercase);
        if (style.alignment != null) {
            view.setGravity(style.alignment == TextAlignment.CENTER ? Gravity.CENTER_HORIZONTAL
                    : style.alignment == TextAlignment.RIGHT ? Gravity.END : Gravity.START);
        }
    }

    // h-search, for the search screens: the tour that the launching intent names, or null.
    public static String getTourId(Intent intent) {
        return intent.getStringExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID");
    }

    public static void setOnClickListener(android.view.View.OnClickListener listener, android.view.View... views) {
        for (android.view.View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
