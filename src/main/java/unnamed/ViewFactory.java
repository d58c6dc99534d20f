package unnamed;

import android.view.View;

/**
 * A view factory of items of type T; used raw, it takes any item and casts it to the type it shows.
 */
public interface ViewFactory<T> extends ItemViewFactory<T> {
    // A pager binds the view of its current page (AssetImagePager.selectItem).
    default void bindView(View view) {
    }

    // For ImageViewFactory: hooks around its view's use, with nothing to do by default.
    default void onAttach(View view) {
    }

    default void onDetach(View view) {
    }

    // The view of a page that is let go of (the factories' name for it).
    default void releaseView(View view) {
    }
}
