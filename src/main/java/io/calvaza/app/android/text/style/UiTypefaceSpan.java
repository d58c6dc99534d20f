/*
 * A text span that, while text is measured and drawn, replaces the paint's typeface with one
 * resolved once at construction from the family name through the app's panel config parser. The
 * static applyTypeface does the swap. Where the old typeface was bold or italic and the new one is
 * not, it fakes those styles on the paint.
 */
package io.calvaza.app.android.text.style;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import unnamed.AppContext;
import unnamed.PanelConfigParser;

@SuppressLint("ParcelCreator")
public class UiTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public UiTypefaceSpan(final String family) {
        super(family);
        final PanelConfigParser parser = (PanelConfigParser) AppContext.config;
        // The cast requires AppContext.config to be a PanelConfigParser. The lookup runs once per
        // span, not on every draw.
        typeface = parser.typefaceConverter.convert(parser.asString(parser.query.find(family)));
    }

    @Override
    public void updateMeasureState(final TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    public static void applyTypeface(final Paint paint, final Typeface tf) {
        // A null typeface leaves the paint as it was, so the text keeps its current font.
        if (tf == null) return;

        final int oldStyle;
        final Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Styles the previous typeface had but the new one lacks are faked.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants glyphs to imitate italics. For example, an old BOLD_ITALIC
            // (3) with a new BOLD (1) gives fake = 3 & ~1 = 2, so only the skew is applied.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
