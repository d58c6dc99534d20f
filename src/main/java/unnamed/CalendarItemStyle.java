package unnamed;

import android.widget.TextView;

/**
 * How a calendar item is drawn: its text and background colours.
 */
public class CalendarItemStyle {

    public final int textColor;
    public final int backgroundColor;

    public CalendarItemStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public void applyStyle(TextView view) {
        view.setTextColor(textColor);
        view.setBackgroundColor(backgroundColor);
    }
}
