/*
 * Shows notes from the inherited items list as framed image-and-text rows. The adapter itself is
 * the one shared click listener: it reads the row's position from the view tag and passes the note
 * and position to itemSelectedListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

public class ImageTextAdapter extends BaseItemAdapter<Note> implements View.OnClickListener {

    public ItemClickListener<Note> itemSelectedListener;

    // Binds the note at the given position to its view holder.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageTextViewHolder holder = (ImageTextViewHolder) viewHolder;
        Note note = items.get(position);

        holder.itemView.setOnClickListener(this);
        // The tag is set again on every bind because recycled views move between positions.
        holder.itemView.setTag(position);
        holder.text.setText(note.text);
        holder.image.setUrl(note.imageUrl);
    }

    // Creates a view holder wrapped in a frame.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_note, parent, false);
        root = AppContext.wrapInFrame(root, R.drawable.menu_entry_background);
        // Set after wrapping so the outer frame fills the width and wraps its content's height.
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ImageTextViewHolder(root);
    }

    public static class ImageTextViewHolder extends RecyclerView.ViewHolder {
        public final UrlImageView image;
        public final TextView text;

        public ImageTextViewHolder(View root) {
            super(root);
            // list_item_note must contain views with these ids, because findViewById returns null
            // otherwise.
            this.image = (UrlImageView) root.findViewById(android.R.id.icon);
            this.text = (TextView) root.findViewById(android.R.id.text1);
        }
    }

    // The position comes from the tag set at bind time.
    @Override
    public void onClick(View view) {
        // Unboxing needs the tag set at bind time; a view with no tag would throw here.
        int position = (Integer) view.getTag();
        // With no listener set, the click is ignored.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemClick(view, items.get(position), position);
        }
    }
}
