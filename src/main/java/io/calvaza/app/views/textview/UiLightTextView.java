/*
 * A text view that always starts with the light font, then applies optional font, colour scheme
 * and text style attributes from LAYOUT_ATTRS. Unlike the other views here, it never reads the
 * variant at index 3.
 */
package io.calvaza.app.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.FontLoader;
import unnamed.IntentUtils;
import unnamed.PanelConfigParser;
import unnamed.ThemeAttributes;

/**
 * Used to enforce light.
 */
public class UiLightTextView extends AppCompatTextView {

    //region Constructors

    public UiLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.LAYOUT_ATTRS, 0, 0);
        // The light typeface is set before the attributes are read, so a font at index 0 is
        // applied after it.
        this.setTypeface(FontLoader.getTypeface(context, R.font.light));


        final String fontFamily = a.getString(0);
        if (fontFamily != null) {
            AppContext.viewStyler.applyFont(this, fontFamily);
        }

        final String colorScheme = a.getString(4);
        if (colorScheme != null) {
            AppContext.viewStyler.applyColor(this, colorScheme);
        }

        final String textStyle = a.getString(5);
        if (textStyle != null) {
            // Resolved through the config cast to PanelConfigParser, which throws if the config is
            // another type.
            IntentUtils.applyTextStyle(this, ((PanelConfigParser) AppContext.config).getTextStyle(textStyle));
        }

        a.recycle();
    }

    //endregion
}
