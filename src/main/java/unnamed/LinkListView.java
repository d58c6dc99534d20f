/*
 * Horizontal strip of link items fed by an Observable that subclasses supply. Attaching to the
 * window subscribes to that source and rebuilds the children on every emitted list; detaching
 * unsubscribes, so updates arrive only while the view is attached. Each child carries its link
 * target as a tag, and a click on a child with a String tag dispatches a select-link event through
 * the app's event bus.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public abstract class LinkListView extends LinearLayout implements View.OnClickListener {
    /**
     * Starts as an EmptySubscription so it is never null when onDetachedFromWindow unsubscribes.
     */
    public Subscription linksSubscription;

    public LinkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linksSubscription = new EmptySubscription();
        setBackgroundResource(R.color.link_list_background);
        setOrientation(HORIZONTAL);
    }

    public abstract Observable<List<LinkMenuItem>> getLinksSource();

    private void setLinks(List<LinkMenuItem> links) {
        // Old children are cleared so each emission replaces the strip instead of adding to it; an
        // empty list leaves the strip empty.
        removeAllViews();
        for (LinkMenuItem link : links) {
            // Passing false for attachToRoot returns the inflated item itself, so its views can be
            // filled before addView.
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.include_link_item, this, false);

            UrlImageView iconView = (UrlImageView) itemView.findViewById(android.R.id.icon);
            TextView nameView = (TextView) itemView.findViewById(android.R.id.text1);

            iconView.loadUrl(link.iconUrl);
            nameView.setText(link.title);
            itemView.setTag(link.target);
            itemView.setOnClickListener(this);

            addView(itemView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        linksSubscription = getLinksSource().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                List list = (List) o;
                LinkListView.applyLinks(LinkListView.this, list);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        linksSubscription.unsubscribe();
    }

    @Override
    public void onClick(View view) {
        // Items whose tag is not a String, including a null tag, are ignored.
        if (view.getTag() instanceof String) {
            ((RequestDispatcher) AppRouter.eventBus)
                    .handleEvent(CommonUtils.selectLinkEvent((String) view.getTag()));
        }
    }

    public static void applyLinks(LinkListView linkListView, List list) {
        linkListView.setLinks(list);
    }
}
