package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Applies the button tint given in a compound button's attributes.
 */
public class ButtonHelper {

    public final CompoundButton view;

    public ButtonHelper(CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(view, a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
        } finally {
            a.recycle();
        }
    }
}
