/*
 * RecyclerView adapter for a feed of Exhibit items. setItems keeps only exhibits whose tours are
 * not empty, replaces the adapter's list with them and signals a change. onCreateViewHolder
 * inflates a feed_item row into an ItemViewHolder, and onBindViewHolder fills that row's image,
 * texts, text colour and links from the exhibit at the given position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.views.group.LinkViewGroup;
import io.calvaza.app.views.images.UrlImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends BaseItemAdapter<Exhibit>
{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder h = (ItemViewHolder) holder;
        // The position must be inside the current list, so items must not change between the
        // change signal and binding.
        Exhibit exhibit = this.items.get(position);
        // imageFocus is read as x then y, so it must hold at least two entries.
        h.image.loadImage(exhibit.imageUrl, exhibit.imageFocus[0], exhibit.imageFocus[1]);
        h.title.setText(exhibit.title);
        h.subtitle.setText(exhibit.subtitle);

        // The colour is parsed once and set on both title and subtitle, so the two texts always
        // match.
        int color = ColorResolver.parse(exhibit.colorCode);
        h.title.setTextColor(color);
        h.subtitle.setTextColor(color);

        // A new LinkViewFactory is made on every bind, and the link group is filled from the
        // exhibit's tours.
        h.linkGroup.addViews(exhibit.tours, new LinkViewFactory(), true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = Strings.inflate(parent, R.layout.feed_item, parent, false);

        return new ItemViewHolder(view);
    }

    public void setItems(List<Exhibit> items)
    {
        // The filtered list is built first, so this.items is cleared only after the whole input
        // has been checked; if no input exhibit has tours, the adapter ends up empty.
        List<Exhibit> filtered = new ArrayList<>();
        for (Exhibit exhibit : items)
        {
            if (Strings.isNotEmpty(exhibit.tours))
            {
                filtered.add(exhibit);
            }
        }
        this.items.clear();
        this.items.addAll(filtered);
        // The change is signalled even when the new contents equal the old ones.
        this.notifier.notifyDataChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public final UrlImageView image;
        public final TextView title;
        public final TextView subtitle;
        public final LinkViewGroup linkGroup;

        /**
         * Views are looked up once per holder, so binding only sets values; each cast assumes
         * feed_item holds these ids with these view types.
         */
        public ItemViewHolder(View view)
        {
            super(view);
            this.image = (UrlImageView) view.findViewById(R.id.exhibit_image);
            this.title = (TextView) view.findViewById(R.id.exhibit_name);
            this.subtitle = (TextView) view.findViewById(R.id.exhibit_artist);
            this.linkGroup = (LinkViewGroup) view.findViewById(R.id.feed_link_layout);
        }
    }
}
