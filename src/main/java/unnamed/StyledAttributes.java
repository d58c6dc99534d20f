/*
 * Wraps a TintTypedArray made by obtain and forwards each lookup to it. The indices are positions
 * in the styleable array passed to obtain, such as Styleables.COMPOUND_BUTTON or
 * StyleableAttrs.ATTRS.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * A view's styled attributes read through appcompat, which resolves colour state lists on every
 * API level; wrapped is the platform array underneath (recycle that one).
 */
public class StyledAttributes {

    public final TintTypedArray tinted;
    public final TypedArray wrapped;

    public StyledAttributes(TintTypedArray tinted) {
        this.tinted = tinted;
        // Read once at construction, so tinted and wrapped always refer to the same underlying
        // array.
        this.wrapped = tinted.getWrappedTypeArray();
    }

    public static StyledAttributes obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr,
                                          int defStyleRes) {
        return new StyledAttributes(TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr,
                defStyleRes));
    }

    public boolean hasValue(int index) {
        return tinted.hasValue(index);
    }

    /**
     * defValue comes back when the attribute at index has no value, for example 0 for a missing
     * layout reference.
     */
    public int getResourceId(int index, int defValue) {
        return tinted.getResourceId(index, defValue);
    }

    /**
     * defValue applies the same way for an unset integer attribute.
     */
    public int getInt(int index, int defValue) {
        return tinted.getInt(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return tinted.getColorStateList(index);
    }
}
