package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener that ignores scrolling; a selected page is handed to onPositionSelected.
 */
public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPositionSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void onPositionSelected(int position) {
    }
}
