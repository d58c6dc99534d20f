package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Applies the panel settings' fonts and colours to views.
 */
public class ViewStyler {

    public final PanelConfigParser settings;

    public ViewStyler(PanelConfigParser settings) {
        this.settings = settings;
    }

    /**
     * A system font family, such as "sans-serif-light".
     */
    public void applyTypeface(TextView view, String fontFamily) {
        view.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    /**
     * A font of the settings' assets by name; views that show no text of their own keep theirs.
     */
    public void applyFont(View view, String font) {
        Typeface typeface = settings.typefaceConverter.convert(font);
        if (view instanceof TextView && typeface != null) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * The colour of a settings key, or a colour such as "#RRGGBB", as the text colour.
     */
    public void applyColor(View view, String colorScheme) {
        Integer color = settings.getColor(colorScheme);
        if (color == null) {
            color = settings.colorConverter.convert(colorScheme);
        }
        if (view instanceof TextView && color != null) {
            ((TextView) view).setTextColor(color);
        }
    }

    // The same styler under its other name, AppContext.styler: settings keys applied to views.

    /**
     * A settings key whose value is a font name, or a font name itself.
     */
    public void applyFont(TextView view, String fontKey) {
        String font = settings.getString(fontKey);
        applyFont((View) view, font != null ? font : fontKey);
    }

    public void applyTextStyle(TextView view, String styleKey) {
        IntentUtils.applyTextStyle(view, settings.getTextStyle(styleKey));
    }

    public void applyText(TextView view, String textKey) {
        view.setText(settings.getString(textKey));
    }

    public void applyBackgroundColor(View view, String colorKey) {
        Integer color = settings.getColor(colorKey);
        if (color != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * A style name given in a layout: the colour of that settings key as the view's background.
     */
    public void apply(View view, String styleKey) {
        applyBackgroundColor(view, styleKey);
    }
}
