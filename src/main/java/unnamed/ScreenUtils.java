package unnamed;

import android.content.Intent;
import android.text.SpannableStringBuilder;

/**
 * Helpers of the pager screens: the start index in the launch intent, and styled text.
 */
public class ScreenUtils {

    public static final String EXTRA_INDEX = "io.calvaza.android.rulesengine.intent.extra.INDEX";

    /**
     * The page the screen shows, saved in its intent; the first page when none is.
     */
    public static int getIndex(Intent intent) {
        return intent.getIntExtra(EXTRA_INDEX, 0);
    }

    /**
     * Appends text in the given style: its colour, size (sp), bold and italic, set as
     * IntentUtils.appendStyled sets them. A subtitle after other text starts on its own line.
     */
    public static void appendStyled(SpannableStringBuilder builder, CharSequence text, TextStyle style, TextRole role) {
        CharSequence shown = style != null && style.uppercase ? text.toString().toUpperCase() : text;
        if (role == TextRole.SUBTITLE && builder.length() > 0 && shown.length() > 0) {
            builder.append('\n');
        }
        if (style == null || shown.length() == 0) {
            builder.append(shown);
            return;
        }
        IntentUtils.appendStyled(builder, shown, style, null);
    }
}
