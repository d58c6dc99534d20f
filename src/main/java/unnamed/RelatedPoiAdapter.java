/*
 * Lists related POIs as full-width tiles in a RecyclerView. The adapter is the click listener of
 * every tile, and it reports the tapped tile and its position to onItemSelectedListener, which
 * does nothing until it is replaced.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The related points of interest of a POI, one POI tile each; a click hands the tile on. */
public class RelatedPoiAdapter extends BaseItemAdapter<TileModel> implements View.OnClickListener {

    public ItemClickListener<TileModel> onItemSelectedListener = new ItemClickListener.NoOpItemClickListener<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        // A single listener serves all rows, so the position is stored in the view's tag.
        // Rebinding a recycled view overwrites the tag with the view's new position.
        holder.itemView.setTag(position);
        ((TileView) holder.itemView).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PoiTileView tile = new PoiTileView(parent.getContext(), false);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        onItemSelectedListener.onItemClick(view, items.get(position), position);
    }
}
