/*
 * Sizes a URL image view so its width and height keep a ratio read from XML. The constructor reads
 * the ratio and a mode flag from the styled attributes and stores the screen width and a fixed
 * margin. onMeasure first lets the superclass measure, then replaces one dimension or both
 * according to the mode and useParentHeight. onLayout sets layoutDone once each layout pass
 * completes.
 */
package io.calvaza.app.views.images;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.CommonUtils;
import unnamed.ThemeAttributes;

/**
 * A {@link UrlImageView} with configurable aspect ratio. Uses {@link ThemeAttributes#PADDING_ATTRS}
 * to configure itself in the view's xml.
 */
public class FixedRatioUrlImageView extends UrlImageView {

    public float aspectRatio = 1.0f;
    /**
     * Read from index 0 of PADDING_ATTRS. With 1, height = width × aspectRatio; any other value
     * gives width = height × aspectRatio.
     */
    public int ratioMode = 0;          //1 : height is derived from width. otherwise: width is derived from height
    public int screenWidth;
    public boolean useParentHeight = false;
    public int horizontalMargin;

    public FixedRatioUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.PADDING_ATTRS, 0, 0);
        // TypedArray indices follow the order of PADDING_ATTRS, so the ratio is at index 1 and the
        // mode at index 0.
        aspectRatio = a.getFloat(1, aspectRatio);
        ratioMode = a.getInt(0,ratioMode);
        a.recycle();


        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are only filled when the context is an Activity; otherwise widthPixels keeps its
        // initial 0.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;
        horizontalMargin = CommonUtils.dpToPx(10);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h=super.getMeasuredHeight(),w=super.getMeasuredWidth();
        ViewParent parent;
        if(ratioMode ==1) {
            if(!useParentHeight) {
                w = getMeasuredWidth();
                // Example: a measured width of 200 and an aspectRatio of 1.5 give a height of 300.
                h = (int) (w * aspectRatio);
            } else {
                // Screen-based square: with screenWidth 1080, ratio 0.5 and a 30 px margin, w =
                // 540 − 60 = 480, and h is also 480.
                w = (int) (screenWidth * aspectRatio - horizontalMargin*2);
                h = w;
            }
        } else {
            if(!useParentHeight) {
                h = getMeasuredHeight();
                w = (int) (aspectRatio * h);
            } else {
                parent = getParent();
                // If the parent is not a ViewGroup, h keeps the height from super.onMeasure.
                if (parent instanceof ViewGroup) h = ((ViewGroup) parent).getMeasuredHeight();
                w = (int) (h * aspectRatio);
                h = w;
            }
        }


        // Overrides whatever the superclass measured.
        setMeasuredDimension(w, h);
    }

    // For ProfileImageBinder: false from a ratio change until the view is laid out again.
    public boolean layoutDone;

    /**
     * Marks the view as laid out after the superclass has positioned it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutDone = true;
    }
}
