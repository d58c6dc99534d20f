package io.calvaza.app.views.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.AppContext;
import unnamed.ThemeAttributes;

/**
 * A {@link RelativeLayout} styled by a name given in the view's xml. Uses
 * {@link ThemeAttributes#SPACING_ATTRS} to configure itself in the view's xml.
 */
public class UiRelativeLayout extends RelativeLayout {
    public UiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 of SPACING_ATTRS holds a style name; with no name, the layout keeps its plain
        // xml appearance.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.SPACING_ATTRS, 0, 0);
        String name = a.getString(0);
        if (name!=null) {
            AppContext.styler.apply(this, name);
        }
        // Recycled only after the name has been read; the array must not be touched afterwards.
        a.recycle();
    }
}
