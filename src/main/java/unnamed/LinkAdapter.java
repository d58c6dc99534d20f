/*
 * RecyclerView adapter that shows each LinkItem as a contribution row with title, name, date,
 * owner and a group of links. Rows come from the public items list, and the adapter does not
 * itself notify RecyclerView when that list changes. Name and owner views carry the item as their
 * tag, and the row carries its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.views.group.LinkViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter {

  public final List<LinkItem> items = new ArrayList<>();

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only ever creates LinkViewHolder, using a single
    // view type.
    LinkViewHolder linkViewHolder = (LinkViewHolder) viewHolder;
    LinkItem linkItem = items.get(position);
    // -1 is kept when the item's color string is null or empty; otherwise ColorResolver.parse
    // converts it, and the same color goes to the name, title and date.
    int color = -1;
    if ((linkItem.color != null) && !linkItem.color.isEmpty()) {
      color = ColorResolver.parse(linkItem.color);
    }
    linkViewHolder.nameView.setText(linkItem.name);
    linkViewHolder.nameView.setTag(linkItem);
    linkViewHolder.nameView.setTextColor(color);
    linkViewHolder.ownerView.setText(linkItem.owner);
    linkViewHolder.ownerView.setTag(linkItem);
    linkViewHolder.itemView.setTag(position);
    linkViewHolder.titleView.setText(linkItem.title);
    linkViewHolder.titleView.setTextColor(color);
    linkViewHolder.dateView.setText(linkItem.date);
    linkViewHolder.dateView.setTextColor(color);
    linkViewHolder.linksView.setItems(linkItem.links);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View item = Strings.inflate(parent, R.layout.item_contribution, parent, false);
    return new LinkViewHolder(item);
  }

  /**
   * Looks up each child view once per inflated row so that binding does not repeat findViewById.
   */
  public static class LinkViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView ownerView;
    public final LinkViewGroup linksView;

    public LinkViewHolder(View view) {
      super(view);
      this.titleView = view.findViewById(R.id.contribution_title_view);
      this.nameView = view.findViewById(R.id.contribution_name_view);
      this.dateView = view.findViewById(R.id.contribution_date_view);
      this.ownerView = view.findViewById(R.id.contribution_owner_view);
      this.linksView = view.findViewById(R.id.contribution_link_view);
    }
  }

}
