/*
 * A checked text view that styles itself from LAYOUT_ATTRS. It applies the variant typeface from
 * index 3 and then, only when each attribute is set, the font at index 0, the colour scheme at
 * index 4 and the text style at index 5.
 */
package io.calvaza.app.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AppContext;
import unnamed.IntentUtils;
import unnamed.PanelConfigParser;
import unnamed.TextVariant;
import unnamed.ThemeAttributes;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * Used to enforce typeface.
 *
 */
public class UiCheckedTextView extends AppCompatCheckedTextView {


    public UiCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.LAYOUT_ATTRS, 0, 0);
        // Index 3 defaults to 0, so a variant typeface is applied even when the XML sets no
        // variant.
        TextVariant variant = TextVariant.of(a.getInt(3, 0));
        AppContext.viewStyler.applyTypeface(this, variant.fontFamily);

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
            // The text style name is resolved by the config, which is cast to PanelConfigParser
            // and throws ClassCastException if it is another type.
            IntentUtils.applyTextStyle(this, ((PanelConfigParser) AppContext.config).getTextStyle(textStyle));
        }

        a.recycle();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
