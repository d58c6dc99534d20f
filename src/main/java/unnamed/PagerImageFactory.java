/*
 * ViewSwitcher factory: the switcher calls makeView for each child it needs, and every call builds
 * a fresh ImageView from the parent's context.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Makes the full-size images that the home pager's image switcher fades between.
 */
public class PagerImageFactory implements ViewSwitcher.ViewFactory {

    public final View parent;

    public PagerImageFactory(View parent) {
        this.parent = parent;
    }

    @Override
    public View makeView() {
        ImageView image = new ImageView(parent.getContext());
        // CENTER_CROP fills the whole frame while keeping the image's aspect ratio, cropping
        // whatever overflows.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FrameLayout params match the switcher, which is a FrameLayout; MATCH_PARENT makes each
        // image cover it fully.
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return image;
    }
}
