package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * One text row a labelled item, showing its label.
 */
public class LabeledLinkViewFactory implements ItemViewFactory<LabeledItem> {

    @Override
    public View createView(Context context, LabeledItem item) {
        TextView view = new TextView(context);
        view.setText(item.getLabel());
        return view;
    }
}
