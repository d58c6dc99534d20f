/*
 * Builds views for view specs: an IMAGE spec gets a PlaceholderImageView that starts loading its
 * url at once, and any other type gets null. bindView resets an image view's scale to 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MediaViewFactory implements ViewFactory<ViewSpec> {
    @Override
    public View createView(Context context, ViewSpec spec) {
        if (spec.type == ViewType.IMAGE) {
            PlaceholderImageView imageView = new PlaceholderImageView(context);

            // The config value is a file path; Drawable.createFromPath returns null when it cannot
            // read the file, so the placeholder may be null.
            Drawable loadingPlaceholder = Drawable.createFromPath(((TemplateConfig) AppContext.config)
                    .getValue("template.mobile2.medias.loading.placeholder.image"));

            imageView.setPlaceholder(loadingPlaceholder);
            final String url = imageView.imageUrl = spec.url;
            final ImageLoadCallback callback = imageView.loadCallback;

            ImageRequest choose = KioskNetwork.getPicasso()
                .load(url);
            // Set before into so that the load result reaches the view's own callback.
            choose.callback = callback;
            choose.into(imageView, null);

            return imageView;
        }

        return null;
    }

    @Override
    public void releaseView(View view) {
    }

    @Override
    public void bindView(View view) {
        if (view instanceof PlaceholderImageView) {
            ((PlaceholderImageView) view).scale = 1;
            ((PlaceholderImageView) view).applyScale();
        }
    }
}
