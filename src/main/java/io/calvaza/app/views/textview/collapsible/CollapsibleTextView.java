package io.calvaza.app.views.textview.collapsible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.calvaza.app.views.textview.UiTextView;

import unnamed.CollapsibleFilter;

/**
 * A text view that shows a few lines until its show-more button expands it. A filter set with
 * setListener may take the click instead (it then returns true and the view stays as it is).
 */
public class CollapsibleTextView extends UiTextView {

    public static final int COLLAPSED_LINES = 4;

    public ShowMoreButton showMoreButton;
    public boolean expanded;
    public CollapsibleFilter listener;

    public final View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && listener.accept(CollapsibleTextView.this)) {
                return;
            }
            expanded = !expanded;
            refreshState();
        }
    };

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CollapsibleFilter listener) {
        this.listener = listener;
    }

    public void refreshState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (showMoreButton != null) {
            showMoreButton.setExpanded(expanded);
        }
    }
}
