/*
 * Shows notes in a two-column vertical grid backed by an ImageTextAdapter. setItems copies the
 * given notes into the adapter's own list and refreshes it, and getItems exposes that same live
 * list.
 */
package io.calvaza.app.views.notes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.R;

import java.util.List;

import unnamed.ImageTextAdapter;
import unnamed.ItemClickListener;
import unnamed.Note;
import unnamed.SpacingItemDecoration;

public class NoteRecyclerView extends RecyclerView {
    public final ImageTextAdapter adapter;

    public NoteRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new ImageTextAdapter();

        int spacing = context.getResources().getDimensionPixelSize(R.dimen.note_grid_spacing);
        addItemDecoration(new SpacingItemDecoration(spacing));
        // Padding equal to the item spacing is added at top and bottom. setClipToPadding(false)
        // below lets rows scroll through that padding, so the gap appears only at the ends of the
        // list. For example, a spacing of 16 px adds 16 px above the first row.
        setPadding(getPaddingLeft(), getPaddingTop() + spacing,
                getPaddingRight(), getPaddingBottom() + spacing);
        setClipToPadding(false);

        // Declares that the view's own size does not depend on adapter contents, so data changes
        // do not trigger a remeasure of the RecyclerView itself.
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    public List<Note> getItems() {
        return adapter.items;
    }

    public void setItems(List<Note> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        // notify the adapter's observers that the data set changed
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ItemClickListener<Note> listener) {
        adapter.itemSelectedListener = listener;
    }
}
