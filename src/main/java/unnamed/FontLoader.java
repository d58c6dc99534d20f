package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's font resources.
 */
public class FontLoader {

    /**
     * The font resource's typeface; throws Resources.NotFoundException for an unknown id.
     */
    public static Typeface getTypeface(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
