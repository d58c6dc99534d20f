/*
 * getItemOffsets gives every item the same fixed inset from the spacing field, whatever its
 * position or the state.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/* Applies the same spacing on all sides of each item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        // Offsets of neighbouring items add up, so a spacing of 8 px gives 16 px between two items
        // but 8 px at the outer edges.
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.top = this.spacing;
        outRect.bottom = this.spacing;
    }

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
