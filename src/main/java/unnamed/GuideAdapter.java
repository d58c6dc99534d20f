/*
 * Shows each Guide as a padded TextView with its title. It binds a fresh click listener at each
 * bind, which hands the tapped view, the guide and its position to the listener that is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The guides of an exhibition, one title each; a tap tells the listener.
 */
public class GuideAdapter extends BaseItemAdapter<Guide> {

    /**
     * Starts as a no-op listener, so a tap before a listener is set needs no null check.
     */
    public ItemClickListener<Guide> listener = new ItemClickListener.NoOpItemClickListener<>();

    @Override
    public GuideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The same 12 dp padding on all four sides.
        int padding = CommonUtils.dpToPx(12);
        view.setPadding(padding, padding, padding, padding);
        return new GuideHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Guide guide = items.get(position);
        // Copied into a final local so the anonymous listener can capture it. It is the position
        // at bind time.
        final int index = position;
        ((TextView) holder.itemView).setText(guide.title);
        // Setting the listener again at each bind replaces the one left from the guide that this
        // holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, guide, index);
            }
        });
    }

    /**
     * A plain holder, since the only view it has is the itemView TextView.
     */
    public static class GuideHolder extends RecyclerView.ViewHolder {
        public GuideHolder(View itemView) {
            super(itemView);
        }
    }
}
