package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * A view's styled attributes, read as material reads them (after its theme checks).
 */
public class AttributeHelper {

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] attrsArray,
                                                    int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, attrs, attrsArray, defStyleAttr, defStyleRes);
    }
}
