/*
 * A RecyclerView adapter that shows one text row per item id. Each row's label is looked up in the
 * panel configuration. The adapter itself is the click listener for every row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TemplateListAdapter extends ClickableListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder viewHolder = (TemplateViewHolder)holder;
        viewHolder.itemView.setOnClickListener(this);
        // The row position is kept as the view's tag, so the shared listener can tell which row
        // was tapped. Recycled views get a fresh tag on each bind.
        viewHolder.itemView.setTag(position);

        String id = items.get(position);
        // The lookup key is built from a fixed prefix, the item id and a fixed suffix, so each id
        // maps to its own configured text.
        String key = Strings.concat("template.rmngp.splash.screen.locale.", id, ".text.content");
        String title = ((PanelConfigParser)AppContext.config).getString(key);
        viewHolder.label.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent and false, so it is not attached to the RecyclerView
        // here. The RecyclerView attaches it itself.
        View itemView = Strings.inflate(parent, R.layout.list_item_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public TemplateViewHolder(View itemView) {
            super(itemView);
            // The list_item_template layout must contain a TextView with the framework id text1,
            // or label is null and binding fails.
            label = (TextView)itemView.findViewById(android.R.id.text1);
        }
    }
}
