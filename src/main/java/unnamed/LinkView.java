/*
 * A framed view with a selector background that inflates its layout into itself and shows a
 * LabeledItem's name on its button.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import io.calvaza.app.R;
import io.calvaza.app.views.textview.UiButton;

public class LinkView extends FrameLayout {

    public UiButton linkButton;

    public LinkView(Context context) {
        super(context, null);
        setBackgroundResource(R.drawable.map_selector_background);
        LayoutInflater.from(context).inflate(2131493052, this);

        // The inflated layout's first child must be a UiButton, or this cast fails.
        linkButton = (UiButton) getChildAt(0);
    }

    public void setLink(LabeledItem link) {
        linkButton.setText(link.name);
    }
}
