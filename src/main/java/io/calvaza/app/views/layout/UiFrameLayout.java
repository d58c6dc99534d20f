package io.calvaza.app.views.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AppContext;
import unnamed.ThemeAttributes;

/**
 * A {@link FrameLayout} styled by a name given in the view's xml through
 * {@link ThemeAttributes#TINT_ATTRS}.
 */
public class UiFrameLayout extends FrameLayout {
    public UiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 0 of TINT_ATTRS holds a style name; with no name, the layout keeps its plain xml
        // appearance.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.TINT_ATTRS, 0, 0);
        String name = a.getString(0);
        if (name!=null) {
            AppContext.styler.apply(this, name);
        }
        // Recycled only after the name has been read; the array must not be touched afterwards.
        a.recycle();
    }
}
