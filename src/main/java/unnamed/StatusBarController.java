package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets how the status bar is drawn over a screen.
 */
public class StatusBarController {

    /**
     * LIGHT draws light icons (for dark headers), DARK draws dark icons.
     */
    public enum Style {
        LIGHT, DARK
    }

    /**
     * The status bar's height in pixels, or 0 where the system gives none.
     */
    public int getStatusBarHeight() {
        Resources resources = AppResources.get();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setTranslucent(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void applyStyle(Activity activity, Style style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (style == Style.DARK) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    // For the tour screen: the bar's height and colour under the names it uses.
    public int getHeight() {
        return getStatusBarHeight();
    }

    public void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
