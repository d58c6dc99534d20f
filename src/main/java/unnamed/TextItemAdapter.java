/*
 * Binds TextItem text into rows whose root view is a UiTextView and reports taps to
 * onItemSelectedListener. Each bind stores the row position as the view tag and sets the adapter
 * as the click listener; onClick reads that tag back to find the item and passes the view, item
 * and position on.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.views.textview.UiTextView;

public class TextItemAdapter extends BaseItemAdapter<TextItem> implements View.OnClickListener {

  /**
   * Defaults to a no-op listener so that taps before a real listener is set do nothing.
   */
  public ItemClickListener onItemSelectedListener = new ItemClickListener.NoOpItemClickListener();

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TextViewHolder textViewHolder = (TextViewHolder) holder;
    textViewHolder.itemView.setOnClickListener(this);
    textViewHolder.itemView.setTag(position);
    TextItem item = items.get(position);
    textViewHolder.textView.setText(item.text);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View item = Strings.inflate(parent, R.layout.item_view_text, parent, false);
    return new TextViewHolder(item);
  }

  @Override
  public void onClick(View view) {
    // The tag is the position at the last bind, so it matches the item only while the list is
    // unchanged since then.
    int position = (Integer) view.getTag();
    onItemSelectedListener.onItemClick(view, items.get(position), position);
  }

  public static final class TextViewHolder extends RecyclerView.ViewHolder {

    public final UiTextView textView;

    public TextViewHolder(View itemView) {
      super(itemView);
      // The inflated layout's root must itself be a UiTextView, or this cast throws
      // ClassCastException.
      textView = (UiTextView) itemView;
    }

  }

}
