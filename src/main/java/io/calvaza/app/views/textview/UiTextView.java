/*
 * A text view that takes its styling from LAYOUT_ATTRS: the variant typeface from index 3, then
 * the optional font, colour scheme and text style from indices 0, 4 and 5. When index 1 is true,
 * it also makes links in the text clickable.
 */
package io.calvaza.app.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AppContext;
import unnamed.IntentUtils;
import unnamed.PanelConfigParser;
import unnamed.TextVariant;
import unnamed.ThemeAttributes;

/**
 * Used to enforce typeface and simplify theming.
 *
 */
public class UiTextView extends AppCompatTextView {

    public UiTextView(Context context, AttributeSet attrs) {
        // The XML constructor passes defStyle 0, so attributes come only from the layout and the
        // theme.
        this(context, attrs, 0);
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle is passed on as the default style attribute, so a caller's style can supply
        // these attributes as well.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.LAYOUT_ATTRS, defStyle, 0);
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
            IntentUtils.applyTextStyle(this, ((PanelConfigParser) AppContext.config).getTextStyle(textStyle));
        }

        // Index 1 defaults to false; when it is true, LinkMovementMethod makes link spans in the
        // text respond to taps.
        if (a.getBoolean(1, false)) {
            this.setMovementMethod(LinkMovementMethod.getInstance());
        }

        a.recycle();
    }
}
