package unnamed;

import android.graphics.PorterDuff;

/**
 * A compound button that takes its button's tint mode itself (before the platform setter existed).
 */
public interface TintableButton {

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
