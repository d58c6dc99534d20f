package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers that hand on to androidx.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
