/*
 * Runnable that shifts an ActionMenuView sideways by the value BottomAppBar.A computes from the
 * menu view, the offset and the animate flag; the arguments are captured at construction so the
 * work can be posted and run later.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarTranslator implements Runnable
{
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public BottomBarTranslator(BottomAppBar appBar, ActionMenuView menuView, int offset, boolean animate)
    {
        bar = appBar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run()
    {
        menuView.setTranslationX(bar.A(menuView, offset, animate));
    }
}
