package io.calvaza.app.views.textview.collapsible;

import android.content.Context;
import android.util.AttributeSet;

import io.calvaza.app.views.textview.UiTextView;

/** The button under a CollapsibleTextView; it is selected while the text is expanded. */
public class ShowMoreButton extends UiTextView {

    public ShowMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        setSelected(expanded);
    }
}
