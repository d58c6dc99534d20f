/*
 * A link list whose links come from the delegate of the shared link source; toList gathers them
 * into one list that is emitted when that stream completes.
 */
package io.calvaza.app.views.home;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import rx.Observable;

import unnamed.ComponentHolder;
import unnamed.FilteredDataSource;
import unnamed.LinkListView;
import unnamed.LinkMenuItem;

public class HomeFooterView extends LinkListView {

    public HomeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Observable<List<LinkMenuItem>> getLinksSource() {
        // The cast relies on the component holder's link source being a FilteredDataSource.
        FilteredDataSource links =
                (FilteredDataSource) ComponentHolder.getLinkSource();

        return links.delegate.observeItems().toList();
    }
}
