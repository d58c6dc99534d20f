package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Holds the tint settings for one CompoundButton and applies them to its button drawable.
 */
public class CompoundButtonHelper {

    /**
     * Currently set button tint list.
     */
    public ColorStateList buttonTintList = null;

    /**
     * Currently set button drawable tint mode.
     */
    public PorterDuff.Mode buttonTintMode = null;

    /**
     * {@code true} to apply {@link #buttonTintList} in {@link #applyButtonTint()}.
     */
    public boolean hasButtonTint = false;

    /**
     * {@code true} to apply {@link #buttonTintMode} in {@link #applyButtonTint()}.
     */
    public boolean hasButtonTintMode = false;

    public boolean tintPending;

    public final CompoundButton button;

    public CompoundButtonHelper(CompoundButton button) {
        this.button = button;
    }

    /**
     * Applies button tint to the wrapped View.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompatHelpers.getButtonDrawable(button);

        // With no drawable, or with neither flag set, nothing changes and the button keeps its
        // current drawable.
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate() keeps the tint from reaching other drawables that share this one's constant
            // state.
            buttonDrawable = CompatHelpers.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                CompatHelpers.setTintList(buttonDrawable, buttonTintList);
            }
            if (hasButtonTintMode) {
                CompatHelpers.setTintMode(buttonDrawable, buttonTintMode);
            }

            // The drawable (or one of its children) may not have been
            // stateful before applying the tint, so let's try again.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }

            // Sets the drawable back so the button uses the tinted copy rather than the original.
            button.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * Loads the button drawable, tint list and tint mode from the given attributes.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = button.getContext();
        int[] styleable = Styleables.COMPOUND_BUTTON;
        final StyledAttributes typedArray = StyledAttributes.obtain(
                context,
                attrs,
                styleable,
                defStyleAttr,
                0);

        ViewHelpers.saveAttributeDataForStyleable(button, button.getContext(), styleable, attrs, typedArray.wrapped,
                defStyleAttr, 0);

        try {
            // Attribute 1 is tried first. Attribute 0 is read only when 1 is absent, is 0, or
            // names a missing resource. A missing resource for attribute 0 is not caught.
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(1)) {
                final int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        button.setButtonDrawable(
                                ResourceHelpers.getDrawable(button.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignore) {
                        // fall back to the other drawable attribute
                    }
                }
            }
            if (!buttonDrawableLoaded && typedArray.hasValue(0)) {
                final int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    button.setButtonDrawable(
                            ResourceHelpers.getDrawable(button.getContext(), resourceId));
                }
            }

            if (typedArray.hasValue(2)) {
                CompatHelpers.setButtonTintList(button, typedArray.getColorStateList(2));
            }

            if (typedArray.hasValue(3)) {
                // null is the fallback, so a value that does not parse reaches the button as a
                // null mode.
                PorterDuff.Mode mode = TintModes.parse(typedArray.getInt(3, -1), null);

                // From Lollipop the platform setter is used. Before that, only TintableButton
                // receives the mode, and other buttons ignore it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    button.setButtonTintMode(mode);
                } else if (button instanceof TintableButton) {
                    ((TintableButton)button).setSupportButtonTintMode(mode);
                }
            }

        } finally {
            // Recycled in finally so the array is released even when a drawable lookup throws.
            typedArray.wrapped.recycle();
        }
    }
}
