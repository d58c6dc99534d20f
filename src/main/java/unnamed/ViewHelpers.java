/*
 * A static pass-through: the arguments reach ViewCompat.saveAttributeDataForStyleable unchanged
 * and in the same order, so callers need no API-level check of their own and nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View calls that exist only on newer API levels, through androidx.core.
 */
public class ViewHelpers {

    public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable, AttributeSet attrs,
                                                     TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr,
                defStyleRes);
    }
}
