/*
 * Logs an error, without throwing, when the context's theme has no value for AppCompat's
 * windowActionBar attribute, which it takes as the sign of a non-AppCompat theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;

import androidx.appcompat.R;

/**
 * Checks that a tinted view runs under an AppCompat theme.
 */
public final class TintHelper {

    public static void apply(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        try {
            if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e("TintHelper", "View " + view.getClass() + " needs a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if the check throws.
            a.recycle();
        }
    }
}
