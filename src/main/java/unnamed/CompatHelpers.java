/*
 * Thin wrappers over androidx.core's CompoundButtonCompat and DrawableCompat, so buttons and
 * drawables are tinted the same way on every API level.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Tinting a compound button and its drawable on every API level, through androidx.core.
 */
public class CompatHelpers {

    public static Drawable getButtonDrawable(CompoundButton button) {
        return CompoundButtonCompat.getButtonDrawable(button);
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }

    /**
     * Wrap a drawable before calling setTintList or setTintMode on it; on older API levels,
     * tinting an unwrapped drawable may have no effect.
     */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }
}
