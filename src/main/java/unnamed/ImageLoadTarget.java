/*
 * Carries an image request to an ImageView. On success it sets the bitmap through
 * FadingBitmapDrawable with the loader's context and indicator flag. On failure it stops any
 * running animated drawable and shows the error image. Either way it then notifies the optional
 * callback. If the target reference yields null, neither path does anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoadTarget extends ImageAction<ImageView>{

	public ImageCallback callback;

	public ImageLoadTarget(ImageLoader owner, ImageView target,
			Request request, int width,
			int height, int placeholderDrawableResId,
			Drawable placeholderDrawable, String key, Object tag,
			ImageCallback callback,
			boolean isDrawable) {
		super(owner, target, request, width, height,
				placeholderDrawableResId, placeholderDrawable, key, tag, isDrawable);
		this.callback = callback;
	}

	/**
	 * Clearing the callback on cancel means a success or failure that arrives later reaches no
	 * one.
	 */
	@Override public void cancel() {
		cancelled = true;
		if (callback != null) {
			callback = null;
		}
	}

	@Override public void onResourceReady(Bitmap resource,
			ImageLoader.Source loadedFrom) {

		ImageView target = this.target.get();
		if (target == null) {
			return;
		}

		ImageLoader imageLoader = loader;
		Context context = imageLoader.context;
		boolean indicatorsEnabled = imageLoader.indicatorsEnabled;
		FadingBitmapDrawable.setBitmap(target, context, resource, loadedFrom, noFade, indicatorsEnabled);

		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override public void onLoadFailed(Exception e) {

		ImageView target = this.target.get();

		if (target == null) {
			return;
		}

        Drawable currentDrawable = target.getDrawable();
        if (currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }

		// A non-zero error resource id takes priority over an error drawable. With neither set,
		// the view keeps what it already showed.
		if (errorResId != 0) {
			target.setImageResource(errorResId);
		} else if (errorDrawable != null) {
			target.setImageDrawable(errorDrawable);
		}

		if (callback != null) {
			callback.onError();
		}

	}
}
