package unnamed;

import android.view.View;

/**
 * Makes the view of a media pager's page from its spec.
 */
public interface ViewFactory extends ItemViewFactory<ViewSpec> {
    // h-media2: a pager binds the view of its current page (AssetImagePager.selectItem).
    default void bindView(View view) {
    }

    // h3-media: the view of a page that is let go of (the factories' name for it).
    default void releaseView(View view) {
    }
}
