/*
 * Turns a MarkerIcon into one Drawable for an Observable. It decodes the icon's url as a local
 * file, and falls back to the icon's default drawable resource when there is no url or decoding
 * gives no bitmap. The drawable is emitted and then completion; a runtime exception from decoding
 * or the resource lookup goes to onError instead.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads a marker picture: its image file when it has one that decodes, else the default drawable.
 */
public class MarkerIconLoader implements Observable.OnSubscribe<Drawable> {

    public final ImageLoader imageLoader;
    public final MarkerIcon icon;
    public final Resources resources;

    public MarkerIconLoader(ImageLoader imageLoader, MarkerIcon icon, Resources resources) {
        this.imageLoader = imageLoader;
        this.icon = icon;
        this.resources = resources;
    }

    @Override
    public void call(Subscriber<? super Drawable> subscriber) {
        try {
            Bitmap bitmap = icon.url == null ? null : BitmapFactory.decodeFile(icon.url.replaceFirst("^file://", ""));
            Drawable drawable = bitmap != null ? new BitmapDrawable(resources, bitmap)
                    : ResourcesCompat.getDrawable(resources, icon.defaultResId, null);
            subscriber.onNext(drawable);
            subscriber.onCompleted();
        } catch (RuntimeException e) {
            subscriber.onError(e);
        }
    }
}
