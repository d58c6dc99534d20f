/*
 * Horizontal POI strip built on a LinearSnapHelper and a SnappingAdapter. Two scroll listeners
 * share the snap helper's notion of the centred view: one reports focus once scrolling stops, and
 * one fades item contents while scrolling. SelectionForwarder is installed as the adapter's click
 * listener and routes taps either to selection or to focus. All listeners and the snap helper are
 * wired in the constructor before setAdapter.
 */
package io.calvaza.app.views.poi.recyclerview.snapping.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.List;

import unnamed.ItemClickListener;
import unnamed.ItemFocusListener;
import unnamed.PoiItem;
import unnamed.SnappingAdapter;

/**
 * Horizontal POI strip: the view returned by snapHelper.findSnapView is reported as focused when scrolling
 * stops and is shown fully opaque, while the previously focused view is dimmed.
 */
public class HorizontalSnappingMapPoiRecyclerView extends RecyclerView {
    public final SnapHelper snapHelper;
    public final SnappingAdapter adapter;

    public ItemClickListener<PoiItem> itemSelectedListener;
    public ItemFocusListener<PoiItem> itemFocusedListener;

    public HorizontalSnappingMapPoiRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        snapHelper = new LinearSnapHelper();
        adapter = new SnappingAdapter();
        itemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();
        itemFocusedListener = new ItemFocusListener.DefaultItemFocusListener<>();

        LinearLayoutManager layoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // Both listeners ask snapHelper.findSnapView for the current view instead of tracking
        // positions themselves.
        addOnScrollListener(new SnapStateListener());
        addOnScrollListener(new FocusAlphaScrollListener());

        // Attaching the snap helper makes the list settle on the nearest item each time scrolling
        // stops.
        snapHelper.attachToRecyclerView(this);

        // Set before setAdapter so taps are routed from the first bound item.
        adapter.itemClickListener = new SelectionForwarder();
        setAdapter(adapter);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int thresholdX, thresholdY;
        // Velocities below five times the measured size are dropped
        if (getLayoutManager().canScrollHorizontally()) {
            // With a 200 px tall strip the horizontal threshold is 1000 px/s, so an 800 px/s swipe
            // becomes 0 and is left to the snap helper's settle.
            thresholdX = getMeasuredHeight() * 5;
        } else {
            thresholdX = Integer.MAX_VALUE;
        }
        if (getLayoutManager().canScrollVertically()) {
            thresholdY = getMeasuredWidth() * 5;
        } else {
            // The horizontal layout manager cannot scroll vertically, so velocityY is always
            // zeroed.
            thresholdY = Integer.MAX_VALUE;
        }
        if (Math.abs(velocityX) < thresholdX) {
            velocityX = 0;
        }
        if (Math.abs(velocityY) < thresholdY) {
            velocityY = 0;
        }
        return super.fling(velocityX, velocityY);
    }

    /**
     * id must not be null. The loop does not stop at the first match, so smoothScrollToPosition runs once for every
     * matching index, in order.
     */
    public void setCurrentItem(String id) {
        for (int i = 0; i < adapter.items.size(); i++) {
            PoiItem item = (PoiItem) adapter.getItem(i);
            if (id.equals(item.id)) {
                smoothScrollToPosition(i);
            }
        }
    }

    /**
     * Replaces the contents of the adapter's own list. lastItem and focusedView in the scroll
     * listeners are not reset here.
     */
    public void setItems(List<PoiItem> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        // notify the adapter's observers that the data set changed
        adapter.notifyDataSetChanged();
    }

    public void setOnItemFocusedListener(ItemFocusListener<PoiItem> listener) {
        itemFocusedListener = listener;
    }

    public void setOnItemSelectedListener(ItemClickListener<PoiItem> listener) {
        itemSelectedListener = listener;
    }

    public class SnapStateListener extends RecyclerView.OnScrollListener {
        /**
         * Compared by reference, so focus is reported only when the snapped item changes; settling
         * again on the same item reports nothing.
         */
        public PoiItem lastItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    View snapView = snapHelper.findSnapView(getLayoutManager());
                    if (snapView != null && snapView.getTag() instanceof Integer) {
                        // The snapped view's Integer tag is read as its adapter position.
                        int pos = (int) snapView.getTag();
                        PoiItem item = (PoiItem) adapter.getItem(pos);
                        if (lastItem != item) {
                            lastItem = item;
                            itemFocusedListener.onItemFocused(recyclerView, item, pos);
                        }
                    }
            }
        }
    }

    public class FocusAlphaScrollListener extends RecyclerView.OnScrollListener {
        /**
         * The view last faded in, or null before the first scroll.
         */
        public View focusedView;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != focusedView) {
                // The item content is the first child of the FrameLayout wrapper. The previous
                // view fades to 0.4 alpha over 300 ms while the new one returns to full opacity.
                if (focusedView != null && focusedView instanceof FrameLayout) {
                    ObjectAnimator.ofFloat(((FrameLayout) focusedView).getChildAt(0),
                    "alpha", 0.4f).setDuration(300).start();
                }
                if (snapView != null && snapView instanceof FrameLayout) {
                    ObjectAnimator.ofFloat(((FrameLayout) snapView).getChildAt(0),
                    "alpha", 1f).setDuration(300).start();
                }
                focusedView = snapView;
            }
        }
    }

    // Clicking the snapped item selects it, clicking any other item focuses it
    public class SelectionForwarder implements ItemClickListener {

        @Override
        public void onItemClick(View view, Object item, int index) {
            PoiItem poiItem = (PoiItem) item;
            View snapView = snapHelper.findSnapView(getLayoutManager());
            // Compared by identity, so a tap counts as a selection only when the adapter passes
            // the same item view that the snap helper returns.
            if (snapView == view) {
                itemSelectedListener.onItemClick(view, poiItem, index);
            } else {
                // Unlike SnapStateListener, this passes the tapped item view rather than the
                // RecyclerView to the focus listener.
                itemFocusedListener.onItemFocused(view, poiItem, index);
            }
        }
    }
}
