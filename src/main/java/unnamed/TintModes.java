package unnamed;

import android.graphics.PorterDuff;

import androidx.appcompat.widget.DrawableUtils;

/**
 * The tint mode that an attribute's value (android:tintMode's enum) names.
 */
public class TintModes {

    public static PorterDuff.Mode parse(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
