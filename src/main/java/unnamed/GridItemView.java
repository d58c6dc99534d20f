/*
 * Builds a grid cell in code: an image filling the frame, centre-cropped, with a white, padded
 * title over its bottom edge. bind then fills both from the item's content.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.calvaza.app.views.images.UrlImageView;

/**
 * A grid cell: its image filling it, its title at the bottom.
 */
public class GridItemView extends FrameLayout {

    public final UrlImageView image;
    public final TextView title;

    public GridItemView(Context context) {
        super(context);
        image = new UrlImageView(context, null);
        image.setScaleType(UrlImageView.ScaleType.CENTER_CROP);
        // The image is added first, so the FrameLayout draws the title, added after it, on top of
        // it.
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        int padding = CommonUtils.dpToPx(8);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void bind(GridItem item) {
        GridItemContent content = item.content;
        title.setText(content.title);
        // Without a colour the cell keeps whatever background it had before.
        if (content.backgroundColor != null) {
            setBackgroundColor(content.backgroundColor);
        }
        // The same holds for the image: it changes only when a URL is given, and that URL goes
        // through toFileUrl first.
        if (content.imageUrl != null) {
            image.setImageUrl(CommonUtils.toFileUrl(content.imageUrl));
        }
    }
}
