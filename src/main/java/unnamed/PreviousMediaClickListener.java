/*
 * Each click steps the pager back one page, unless it is already on the first page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Turns a media pager back one page. */
public class PreviousMediaClickListener implements View.OnClickListener {

    public final ViewPager pager;

    public PreviousMediaClickListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // Page 0 has no page before it, so clicks there are ignored.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
