package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * The theme checks that material's views run before they read their attributes: an AppCompat
 * theme always, a MaterialComponents theme where the style asks for it, and a text appearance
 * where the style enforces one.
 */
public class ThemeChecks {

    public static void checkTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement,
                defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = a.getBoolean(
                com.google.android.material.R.styleable.ThemeEnforcement_enforceMaterialTheme, false);
        a.recycle();
        if (enforceMaterialTheme) {
            ThemeEnforcement.checkMaterialTheme(context);
        }
        ThemeEnforcement.checkAppCompatTheme(context);
    }

    public static void checkAttributes(Context context, AttributeSet attrs, int[] attrsArray, int defStyleAttr,
                                       int defStyleRes, int[] textAppearanceIndices) {
        // Material's own read runs both checks (and throws where one fails); its values aren't needed.
        ThemeEnforcement.obtainStyledAttributes(context, attrs, attrsArray, defStyleAttr, defStyleRes,
                textAppearanceIndices).recycle();
    }
}
