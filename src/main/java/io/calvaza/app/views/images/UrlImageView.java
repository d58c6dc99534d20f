package io.calvaza.app.views.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContext;
import unnamed.BitmapFetcher;
import unnamed.BlockingGetAction;
import unnamed.Converter;
import unnamed.ImageLoader;
import unnamed.ImageLoaderUtils;
import unnamed.Request;
import unnamed.RequestCreator;

/**
 * An image view that shows the image at a URL (a file of the content or a remote image), loaded
 * off the main thread through the app's image loader. Each setter is a name the screens use.
 */
public class UrlImageView extends AppCompatImageView {

    public static final ExecutorService LOADS = Executors.newFixedThreadPool(2);

    /**
     * The URL last asked for; a load that finishes after another was asked for is dropped.
     */
    public String url;
    /**
     * When set, each URL given goes through it first.
     */
    public Converter<String, String> urlTransformer;

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the image before a new one is set.
     */
    public void prepare() {
        url = null;
        setImageDrawable(null);
    }

    /**
     * A null or empty URL clears the image.
     */
    public void setImageUrl(String givenUrl) {
        final String imageUrl = urlTransformer == null || givenUrl == null ? givenUrl : urlTransformer.convert(givenUrl);
        url = imageUrl;
        if (imageUrl == null || imageUrl.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        final ImageLoader loader = AppContext.imageLoader;
        LOADS.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(loader, imageUrl);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUrl.equals(url)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void setUrlTransformer(Converter<String, String> urlTransformer) {
        this.urlTransformer = urlTransformer;
    }

    public void setImage(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void setUrl(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void loadUrl(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void showImage(String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void setFileUrl(String imageUrl) {
        setImageUrl(imageUrl);
    }

    /**
     * Null when the image can't be read.
     */
    public static Bitmap fetch(ImageLoader loader, String imageUrl) {
        try {
            RequestCreator creator = new RequestCreator(loader, Uri.parse(imageUrl), 0);
            Request request = creator.createRequest(System.nanoTime());
            String key = ImageLoaderUtils.createKey(request, new StringBuilder());
            BlockingGetAction action = new BlockingGetAction(loader, request, 0, 0, null, key);
            return BitmapFetcher.create(loader, loader.dispatcher, loader.cache, loader.stats, action).fetch();
        } catch (Exception e) {
            Log.w("UrlImageView", "Can not load " + imageUrl, e);
            return null;
        }
    }

    // For FeedAdapter: the image filling the view, cropped around its focus point
    // (fractions of its width and height; 0.5, 0.5 is the centre).
    public float[] focus;

    public void loadImage(String imageUrl, float focusX, float focusY) {
        focus = new float[] {focusX, focusY};
        setScaleType(ScaleType.MATRIX);
        setImageUrl(imageUrl);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        android.graphics.drawable.Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (focus != null && drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.max(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
            float scaledWidth = drawable.getIntrinsicWidth() * scale;
            float scaledHeight = drawable.getIntrinsicHeight() * scale;
            float dx = Math.min(0, Math.max(width - scaledWidth, width / 2f - focus[0] * scaledWidth));
            float dy = Math.min(0, Math.max(height - scaledHeight, height / 2f - focus[1] * scaledHeight));
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    // For ProfileImageBinder: a request for the image at the URL, to size and load into a view.
    public unnamed.ImageRequest load(String imageUrl) {
        return new unnamed.ImageRequest(AppContext.imageLoader, imageUrl);
    }
}
