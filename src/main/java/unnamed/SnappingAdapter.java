/*
 * Shows the POIs in items as text cards built in code. onCreateViewHolder builds a frame holding a
 * single TextView. onBindViewHolder fills that view from the PoiItem at the position and sets the
 * tap handler. Callers fill items directly.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's POI strip: one card a POI (its title and subject), in a frame tagged with its
 * position; a tap on a card goes to itemClickListener.
 */
public class SnappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Object> items = new ArrayList<>();
    /**
     * Starts as a no-op listener, so taps before one is set do nothing.
     */
    public ItemClickListener itemClickListener = new ItemClickListener.NoOpItemClickListener();

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        // Each card takes four fifths of the parent's width, so 1080 px gives 864. Before the
        // parent is laid out its width is 0, and the card falls back to 280 dp.
        int width = parent.getWidth() > 0 ? parent.getWidth() * 4 / 5 : CommonUtils.dpToPx(280);
        frame.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView card = new TextView(parent.getContext());
        card.setBackgroundColor(Color.WHITE);
        card.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        card.setPadding(24, 16, 24, 16);
        // Cards are drawn at 40% opacity; nothing in this adapter raises it.
        card.setAlpha(0.4f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(8, 8, 8, 8);
        frame.addView(card, lp);
        // Anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every item must be a PoiItem, or this cast throws ClassCastException.
        PoiItem poi = (PoiItem) items.get(position);
        holder.itemView.setTag(position);
        ((TextView) ((FrameLayout) holder.itemView).getChildAt(0))
                .setText(poi.description == null ? poi.title : poi.title + "\n" + poi.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than kept from bind time, so the item
                // stays right after moves. NO_POSITION, seen while an item is being removed, drops
                // the tap.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, items.get(index), index);
                }
            }
        });
    }
}
