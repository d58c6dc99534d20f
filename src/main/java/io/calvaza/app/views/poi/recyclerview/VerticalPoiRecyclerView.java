/*
 * Item list laid out as a single vertical column.
 */
package io.calvaza.app.views.poi.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ItemRecyclerView;

public class VerticalPoiRecyclerView extends ItemRecyclerView {
    public VerticalPoiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
