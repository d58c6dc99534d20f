package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.calvaza.app.views.images.UrlImageView;

/**
 * One image to load through an ImageLoader, sized by its spec and handed to a target on the main
 * thread.
 */
public class ImageRequest {

    public static final ExecutorService LOADS = Executors.newSingleThreadExecutor();

    public final ImageLoader loader;
    public final String url;
    public final ImageSpec.SpecBuilder specBuilder = new ImageSpec.SpecBuilder();

    public ImageRequest(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /**
     * Does nothing for an empty URL; the target hears nothing when the image can't be read.
     */
    public void loadInto(final Target target) {
        if (url == null || url.isEmpty()) {
            return;
        }
        LOADS.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch();
                if (bitmap != null) {
                    ImageLoader.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onBitmapLoaded(bitmap);
                        }
                    });
                }
            }
        });
    }

    public final Bitmap fetch() {
        return resize(UrlImageView.fetch(loader, url));
    }

    public final Bitmap resize(Bitmap bitmap) {
        int width = specBuilder.targetWidth;
        int height = specBuilder.targetHeight;
        if (bitmap == null || width == 0 || height == 0) {
            return bitmap;
        }
        if (specBuilder.onlyScaleDown && bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
            return bitmap;
        }
        return specBuilder.centerCrop ? ThumbnailUtils.extractThumbnail(bitmap, width, height)
                : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Receives the loaded image on the main thread.
     */
    public interface Target {
        void onBitmapLoaded(Bitmap bitmap);
    }

    // For the media pager's image page: the image shown in the view, through the
    // callback when one is set; the target, when given, hears of it too.
    public ImageLoadCallback callback;

    public void into(final android.widget.ImageView view, final Target target) {
        loadInto(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSuccess(bitmap, null);
                } else {
                    view.setImageBitmap(bitmap);
                }
                if (target != null) {
                    target.onBitmapLoaded(bitmap);
                }
            }
        });
    }
}
