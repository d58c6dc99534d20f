package unnamed;

import android.view.View;

/**
 * A view factory that takes any item and casts it to the type it shows.
 */
@SuppressWarnings("rawtypes")
public interface ViewFactory extends ItemViewFactory {
    // h-media2: a pager binds the view of its current page (AssetImagePager.selectItem).
    default void bindView(View view) {
    }

    // h-misc1, for ImageViewFactory: hooks around its view's use, with nothing to do by default.
    default void onAttach(View view) {
    }

    default void onDetach(View view) {
    }
}
