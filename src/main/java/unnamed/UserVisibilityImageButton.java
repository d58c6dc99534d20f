/*
 * ImageButton that remembers the last visibility chosen by its users separately from visibility
 * changed internally.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {
    public int userVisibility;

    /**
     * Internal changes update the remembered value only when releaseVisibility is true, so a
     * temporary hide keeps the user's choice.
     */
    public final void setVisibilityInternal(int visibility, boolean releaseVisibility) {
        super.setVisibility(visibility);
        if (releaseVisibility) {
            userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        userVisibility = visibility;
    }

    protected UserVisibilityImageButton() {
        super(null);
    }
}
