package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * One load of the image loader for a target (held weakly, so a gone view is not kept): what is
 * shown when it fails, whether the result fades in, and what is told when it ends.
 */
public abstract class ImageAction<T> {

    public final ImageLoader loader;
    public final WeakReference<T> target;
    public final Request request;
    public final int width;
    public final int height;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;
    public final boolean noFade;
    public boolean cancelled;

    public ImageAction(ImageLoader loader, T target, Request request, int width, int height, int errorResId,
                       Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.loader = loader;
        this.target = new WeakReference<>(target);
        this.request = request;
        this.width = width;
        this.height = height;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        this.tag = tag;
        this.noFade = noFade;
    }

    public abstract void onResourceReady(Bitmap resource, ImageLoader.Source loadedFrom);

    public abstract void onLoadFailed(Exception e);

    public void cancel() {
        cancelled = true;
    }
}
