package io.calvaza.app.views.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.EmptyPageChangeListener;
import unnamed.ItemClickListener;
import unnamed.MediaPagerAdapter;
import unnamed.ViewFactory;
import unnamed.ViewSpec;

/**
 * A {@link PagerIndicator} decorated viewpager to offer swiping over pages of medias.
 * The pager can be decorated by an indicator, and optional {@link View} based arrows.
 */
public class AssetImagePager extends androidx.viewpager.widget.ViewPager {

    /**
     * Create a new AssetImagePager.
     *
     * @param context
     *      The application {@link Context}
     * @param attrs
     *      The XML {@link AttributeSet}
     */
    public AssetImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mediaAdapter is a field initializer, so it already exists here: Java runs initializers
        // after super() and before the rest of the constructor body.
        setAdapter(mediaAdapter);
        // Keeps the arrows in step with swipes and with programmatic page changes.
        addOnPageChangeListener(new SelectionListener());
    }

    /**
     * Select an item to show in the pager.
     *
     * @param page
     *      The page index to set current, must be a valid index for the currently set layout.
     * @param bind
     *      When `true`, the {@link View} representing the current page is bound by the view
     *      provider.
     */
    public void selectItem(int page, boolean bind) {
        super.setCurrentItem(page);
        if (bind)
        {
            // Bind the view shown for the current page
            View view = mediaAdapter.pager.findViewWithTag(mediaAdapter.pager.getCurrentItem());
            // The lookup only finds a page view tagged with its Integer position; if that page has
            // no view yet, binding is skipped.
            if (view != null) {
                mediaAdapter.viewFactory.bindView(view);
            }
        }
    }

    /**
     * Change the view factory supplying the views for the pages.
     *
     * @param viewFactory
     *      A preconfigured {@link ViewFactory} for the pager to use.
     */
    public void setMediaViewProvider(ViewFactory viewFactory) {
        mediaAdapter.viewFactory = viewFactory;
    }

    /**
     * Assign a listener.
     *
     * @param listener
     *      {@link ItemClickListener} for when an item in the pager is selected by clicking / tapping
     */
    public void setOnItemSelectedListener(ItemClickListener<ViewSpec> listener) {
        mediaAdapter.itemSelectedListener = listener;
    }

    /**
     * Attach markers to the pager.
     *
     * @param indicator
     *      Indicator {@link View} object. Currently, only {@link PagerIndicator} views work.
     */
    public void attachIndicator(View indicator) {
        // Any other kind of view is ignored and leaves the current indicator unchanged.
        if (indicator instanceof PagerIndicator) {
            this.indicator = (PagerIndicator) indicator;
            // The indicator reads the page count through this pager when it measures itself.
            this.indicator.viewPager = this;
            addOnPageChangeListener(this.indicator);
        }
    }

    /**
     * Set the medias to show in the pager.
     *
     * @param uris
     *      The list of medias to show, replacing the current ones.
     */
    public void setMediaUrls(List<ViewSpec> uris) {
        // The list is replaced in place, and the adapter must be notified before the pager reads
        // the new count.
        mediaAdapter.items.clear();
        mediaAdapter.items.addAll(uris);
        mediaAdapter.notifyDataSetChanged();
        // Arrow visibility depends on the item count, so it is recomputed here as well as on page
        // selection.
        updateArrows(getCurrentItem());
        if (indicator!=null)
        {
            // The indicator sizes itself from the page count in onMeasure, so it needs a new
            // layout pass.
            indicator.requestLayout();
        }
    }

    /**
     * Update visibility of the arrows if they are present
     *
     * @param newPageIndex
     *      New index for the current page. Used to check if arrows are to be displayed.
     */
    public final void updateArrows(int newPageIndex)
    {
        // The start arrow is hidden on the first page, the end arrow on the last page or when
        // there are no items. E.g. 3 items at index 2: start visible, end gone; 1 item: both gone.
        final int itemCount = mediaAdapter.getCount();
        if (startArrow!=null)
        {
            startArrow.setVisibility(newPageIndex==0?View.GONE:View.VISIBLE);
        }
        if (endArrow!=null)
        {
            endArrow.setVisibility(itemCount==0||newPageIndex==itemCount-1?View.GONE:View.VISIBLE);
        }
    }

    // The screens add their page listeners under this name.
    public void addPageListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public class SelectionListener extends EmptyPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            updateArrows(position);
        }
    }

    public static final int initialPage = 0;
    public final MediaPagerAdapter mediaAdapter = new MediaPagerAdapter(this);
    public View startArrow;
    public View endArrow;
    public PagerIndicator indicator;

}
