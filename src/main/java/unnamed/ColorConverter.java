package unnamed;

import android.graphics.Color;

/**
 * Reads a settings colour, "#RRGGBB" or "#AARRGGBB", as a colour int. Null, empty or unreadable
 * values give null.
 */
public class ColorConverter implements Converter<String, Integer> {

    @Override
    public Integer convert(String value) {
        if (Strings.isEmpty(value)) {
            return null;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
