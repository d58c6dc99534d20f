/*
 * Search result list whose layout depends on a styled attribute. The first entry of
 * ThemeAttributes.STROKE_ATTRS is read as a column count, defaulting to 1. A count of 3 gives a
 * three-column grid, and any value of 1 or less gives a plain vertical list.
 */
package io.calvaza.app.views.poi.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ItemRecyclerView;
import unnamed.ThemeAttributes;

public class SearchResultPoiRecyclerView extends ItemRecyclerView {

    public SearchResultPoiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.STROKE_ATTRS, 0, 0);

        int numColumns = a.getInt(0, 1);
        // The column count has already been copied out, so the TypedArray can be released before
        // the layout manager is chosen.
        a.recycle();
        if (numColumns > 1) {
            setLayoutManager(new GridLayoutManager(context, numColumns));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
