package unnamed;

import android.widget.CompoundButton;

/**
 * The compound button helper under the name TintedToggleButton knows it by: loads the button's
 * drawable, tint and tint mode from its attributes.
 */
public class ButtonHelper extends CompoundButtonHelper {

    public ButtonHelper(CompoundButton view) {
        super(view);
    }
}
