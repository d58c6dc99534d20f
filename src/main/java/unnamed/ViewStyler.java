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

    // The text of a settings key (tickets).
    public void applyText(TextView view, String key) {
        view.setText(settings.getString(key));
    }

    // h-notes2, for the browser's title: the text style of a settings key.
    public void applyTextStyle(TextView view, String key) {
        IntentUtils.applyTextStyle(view, settings.getTextStyle(key));
    }
}
