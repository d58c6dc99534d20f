/*
 * Builds a vertical stack of views, one per link target, using a supplied factory, and turns taps
 * on them into link-selection events sent to the app's request dispatcher.
 */
package io.calvaza.app.views.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.ItemViewFactory;
import unnamed.LabeledItem;
import unnamed.LabeledLinkViewFactory;
import unnamed.LinkTarget;
import unnamed.RequestDispatcher;

public class LinkViewGroup extends LinearLayout implements View.OnClickListener {

    public final RequestDispatcher dispatcher;

    public LinkViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        dispatcher = (RequestDispatcher) AppRouter.eventBus;

        setOrientation(VERTICAL);
    }

    /**
     * Replaces all current children. Every view is tagged with its item's link even when it is not
     * clickable; onClick reads that tag back.
     */
    public <E extends LinkTarget> void addViews(List<E> items, ItemViewFactory<E> viewFactory,
                                                boolean clickable) {
        removeAllViews();

        for (E item : items) {
            View view = viewFactory.createView(getContext(), item);
            view.setTag(item.getLink());

            if (clickable) {
                view.setOnClickListener(this);
            }

            addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a String, including a null link, is ignored and nothing is dispatched.
        if (v.getTag() instanceof String) {
            String url = (String) v.getTag();
            ((RequestDispatcher) dispatcher).handleEvent(CommonUtils.selectLinkEvent(url));
        }
    }

    public void setItems(List<LabeledItem> items) {
        addViews(items, new LabeledLinkViewFactory(), true);
    }
}
