/*
 * Advances the given media pager by one page on each click, and never past its last page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Turns a media pager on one page. */
public class NextMediaClickListener implements View.OnClickListener {

    public final ViewPager pager;

    public NextMediaClickListener(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // With three pages the positions go 0, 1, 2; on page 2 this check fails, so the click does
        // nothing.
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
