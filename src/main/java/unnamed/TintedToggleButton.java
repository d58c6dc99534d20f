/*
 * Toggle button built with the platform toggle style that applies TintHelper to itself, then has
 * ButtonHelper load its settings from the same attributes and style.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class TintedToggleButton extends ToggleButton {

	public final ButtonHelper buttonHelper;

	public TintedToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.buttonStyleToggle);
		TintHelper.apply(this, this.getContext());
		this.buttonHelper = new ButtonHelper(this);
		this.buttonHelper.loadFromAttributes(attrs, android.R.attr.buttonStyleToggle);
	}
}
