/*
 * Stacks a half-transparent image switcher, a HomeViewPager and a page indicator in one frame. It
 * gives the switcher and indicator to the pager and forwards items, position queries and focus
 * listeners to that pager.
 */
package io.calvaza.app.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import io.calvaza.app.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.HomeViewPager;
import unnamed.ImageSwitchView;
import unnamed.ItemFocusListener;
import unnamed.LinkItem;
import unnamed.PagerImageFactory;
import unnamed.PagerIndicatorView;

public class HomePagerView extends FrameLayout {

    public final HomeViewPager pagerController;

    public HomePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.link_list_background);

        pagerController = new HomeViewPager(getContext());

        ImageSwitchView imageSwitcher = new ImageSwitchView(getContext());
        // Images draw at half opacity over the link_list_background colour set above, and switches
        // cross-fade with the platform fade animations.
        imageSwitcher.setAlpha(0.5f);

        imageSwitcher.setInAnimation(getContext(), android.R.anim.fade_in);
        imageSwitcher.setOutAnimation(getContext(), android.R.anim.fade_out);
        imageSwitcher.setFactory(new PagerImageFactory(this));

        PagerIndicatorView pagerIndicator = new PagerIndicatorView(getContext());

        LayoutParams indicatorLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        indicatorLayoutParams.gravity = Gravity.END;
        // The indicator sits at the top end with an 18 dp right margin and a top margin of 12 dp
        // plus the home_indicator_top dimension.
        indicatorLayoutParams.rightMargin = CommonUtils.dpToPx(18);

        int topOffset = getResources().getDimensionPixelSize(R.dimen.home_indicator_top);
        indicatorLayoutParams.topMargin = CommonUtils.dpToPx(12) + topOffset;
        pagerIndicator.setLayoutParams(indicatorLayoutParams);

        pagerController.setImageSwitcher(imageSwitcher);
        pagerController.setPagerIndicator(pagerIndicator);

        // Add views bottom to top
        addView(imageSwitcher);
        // Later children draw over earlier ones, so the pager sits above the images and the
        // indicator above both.
        addView(pagerController);
        addView(pagerIndicator);
    }

    public int getCurrentPosition() {
        return pagerController.getCurrentPosition();
    }

    public void setItems(List<LinkItem> items) {
        pagerController.setItems(items);
    }

    public void setOnItemFocusedListener(ItemFocusListener<LinkItem> listener) {
        pagerController.setOnItemFocusedListener(listener);
    }
}
