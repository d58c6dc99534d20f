package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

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
     * Appends text in the given style: its colour, size (sp), bold and italic.
     */
    public static void appendStyled(SpannableStringBuilder builder, CharSequence text, TextStyle style, TextRole role) {
        int start = builder.length();
        builder.append(style != null && style.uppercase ? text.toString().toUpperCase() : text);
        int end = builder.length();
        if (style == null || start == end) {
            return;
        }
        if (style.color != null) {
            builder.setSpan(new ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.size != null) {
            builder.setSpan(new AbsoluteSizeSpan(Math.round(style.size), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int weight = (style.bold ? Typeface.BOLD : 0) | (style.italic ? Typeface.ITALIC : 0);
        if (weight != 0) {
            builder.setSpan(new StyleSpan(weight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
