package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * One button a ticket link, with its label.
 */
public class TicketViewFactory implements ItemViewFactory<LabeledItem> {

    @Override
    public View createView(Context context, LabeledItem item) {
        Button button = new Button(context);
        button.setText(item.getLabel());
        return button;
    }
}
