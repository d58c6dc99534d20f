/*
 * Lays out GridItem views on cells of equal size, with the fixed axis split into four. setItems
 * asks the orientation's cell layout for one Extent per item, stores both lists index for index,
 * and adds a clickable frame around each item's view. onMeasure sizes the growing axis from the
 * largest extent span, and onLayout places child i from cells.get(i). A tap looks up the item
 * through the frame's index tag and passes it to the selection listener.
 */
package io.calvaza.app.views.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.Converter;
import unnamed.Extent;
import unnamed.GridCellViewFactory;
import unnamed.GridItem;
import unnamed.GridItemContent;
import unnamed.GridItemView;
import unnamed.HorizontalCellLayout;
import unnamed.ItemClickListener;
import unnamed.ThemeAttributes;
import unnamed.VerticalCellLayout;

public class CalvazaGridView extends ViewGroup {

    /**
     * Holds one entry per child, in child order. onLayout reads it by child index, so it must have
     * at least as many entries as there are children.
     */
    public final List<Extent> cells;

    public final List<GridItem> items;

    public final Converter<List<GridItem>, List<Extent>> cellLayout;

    public final Converter<GridItemContent, View> viewFactory;

    public final View.OnClickListener clickListener = new CellClickListener();

    public final int spacing;

    public final int orientation;

    /**
     * Starts as a no-op listener, so a tap before any listener is set does nothing.
     */
    public ItemClickListener<GridItem> selectionListener;

    public CalvazaGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        cells = new ArrayList<>();
        items = new ArrayList<>();
        selectionListener = new ItemClickListener.NoOpItemClickListener<>();

        viewFactory = new GridCellViewFactory(context);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                ThemeAttributes.STATE_ATTRS,
                0,
                0
        );
        // Index 0 is the spacing in pixels and index 1 the orientation, both defaulting to 0;
        // because LinearLayout.HORIZONTAL is 0, an unset orientation selects the horizontal
        // layout.
        spacing = a.getDimensionPixelSize(0, 0);
        orientation = a.getInt(1, 0);
        a.recycle();

        // Setup cell layout
        if (orientation == LinearLayout.HORIZONTAL) {
            cellLayout = new HorizontalCellLayout(4);
        } else {
            cellLayout = new VerticalCellLayout(4);
        }
    }

    /**
     * Cell size along the fixed axis: a horizontal grid 412 px wide with 12 px spacing gives (412
     * - 12) / 4 = 100 px per cell. It reads the measured size, so it is meaningful only after
     * measuring.
     */
    public final float getCellSize() {
        if (orientation == LinearLayout.HORIZONTAL) {
            return (getMeasuredWidth() - spacing) / 4f;
        } else {
            return (getMeasuredHeight() - spacing) / 4f;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        final float cellSize = getCellSize();

        for (int i = 0; i < childCount; i++) {
            final Extent extent = cells.get(i);
            final View child = getChildAt(i);

            // Size each child
            child.measure(
                    MeasureSpec.makeMeasureSpec(
                            (int) (extent.start * cellSize - spacing),
                            MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(
                            (int) (extent.length * cellSize - spacing),
                            MeasureSpec.EXACTLY
                    )
            );

            // Layout each child in the correct position
            final int left = (int) (extent.offsetStart * cellSize + spacing);
            final int top = (int) (extent.offsetLength * cellSize + spacing);
            final int right = (int) (extent.computeStart() * cellSize);
            final int bottom = (int) (extent.computeEnd() * cellSize);

            // Position comes from the extent's offsets plus one spacing; for example, offsetStart
            // 1 with 100 px cells and 12 px spacing gives left = 112. Right and bottom come from
            // computeStart and computeEnd.
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure first sets the measured size from the specs, which getCellSize then
        // reads. With 100 px cells, a largest span of 3 and 12 px spacing, the growing axis
        // becomes 100 × 3 + 12 = 312 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int span = 0;

        // get max span
        for (Extent extent : cells) {
            span = Math.max(
                    span,
                    (orientation == LinearLayout.HORIZONTAL)
                            ? extent.computeEnd()
                            : extent.computeStart()
            );
        }

        // Total size along the growing axis
        int axis = (int) (getCellSize() * span + spacing);

        // Horizontal grids keep their width and grow in height; vertical ones keep their height
        // and grow in width.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(getMeasuredWidth(), axis);
        } else {
            setMeasuredDimension(axis, getMeasuredHeight());
        }
    }

    /**
     * Clears views, items and cells before rebuilding so all three stay aligned by index; each
     * wrapper's tag is its position in items.
     */
    public void setItems(List<GridItem> items) {
        removeAllViews();
        this.items.clear();

        this.items.addAll(items);

        // Compute positions for each item
        cells.clear();
        cells.addAll(cellLayout.convert(items));

        // Wrap each item's view in a clickable frame tagged with its index
        int i = 0;
        for (GridItem item : items) {
            GridItemContent viewData = item.content;
            View view = viewFactory.convert(viewData);

            if (view instanceof GridItemView) {
                ((GridItemView) view).bind(item);
            }

            final FrameLayout wrapper = AppContext.wrapInFrame(view, R.drawable.menu_entry_background);
            wrapper.setTag(i++);
            wrapper.setOnClickListener(clickListener);

            addView(wrapper);
        }
    }

    public void setOnItemSelectedListener(ItemClickListener<GridItem> listener) {
        selectionListener = listener;
    }

    public class CellClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only Integer tags, set by setItems, reach the listener, together with the item at
            // that index.
            if (v.getTag() instanceof Integer) {
                int tag = (int) v.getTag();
                selectionListener.onItemClick(v, items.get(tag), tag);
            }
        }
    }
}
