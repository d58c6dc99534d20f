package io.calvaza.app.views.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.AppContext;
import unnamed.ThemeAttributes;

/**
 * A {@link LinearLayout} styled by a name given in the view's xml. Uses
 * {@link ThemeAttributes#GRAVITY_ATTRS} to configure itself in the view's xml.
 */
public class UiLinearLayout extends LinearLayout {
    public UiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 of GRAVITY_ATTRS holds a style name; with no name, the layout keeps its plain
        // xml appearance.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.GRAVITY_ATTRS, 0, 0);
        String name = a.getString(0);
        if (name!=null) {
            AppContext.styler.apply(this, name);
        }
        // Recycled only after the name has been read; the array must not be touched afterwards.
        a.recycle();
    }
}
