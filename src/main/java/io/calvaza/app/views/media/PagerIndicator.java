package io.calvaza.app.views.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.PanelConfigParser;

/**
 * Circular style indicator for a {@link AssetImagePager}.
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Configure a new pager indicator.
     *
     * @param context
     *      The parent's {@link Context}.
     * @param attrs
     *      Optional {@link AttributeSet} to configure the view through XML.
     */
    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before attachIndicator sets viewPager, the count is 0 and the view takes no space. Once
        // it is set, the pager must already have an adapter.
        pageCount = viewPager==null?0:viewPager.getAdapter().getCount();
        if (pageCount < 2) {
            setMeasuredDimension(0, 0);
        } else {
            // Each marker gets a cell 2 × markerSize wide. E.g. markerSize 16px and 4 pages gives
            // 128 × 32px.
            setMeasuredDimension(markerSize * 2 * pageCount, markerSize * 2);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw
        if (pageCount < 2) {
            // pageCount is only updated in onMeasure, so drawing uses the count from the last
            // measure pass.
            return;
        }

        // Inactive markers
        for (int i = 0; i < pageCount; ++i) {
            // Markers are drawn at whole page positions, with no scroll offset.
            inactiveMarker.setBounds(markerBounds(i, inactiveRadius, 0));
            inactiveMarker.draw(canvas);
        }

        // Active marker, shrinking towards the middle of a page transition
        final float selectedVisSize = positionOffset <0.5?1-positionOffset: positionOffset;
        // Scale goes 1 → 0.5 → 1 across a transition, e.g. offset 0.25 gives 0.75 and offset 0.8
        // gives 0.8. The offset slides the marker towards the next cell.
        activeMarker.setBounds(markerBounds(selectedPage, (int) (activeRadius*selectedVisSize), positionOffset));
        activeMarker.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, position is the page on the left. Together with the offset it gives the
        // fractional position drawn in onDraw.
        selectedPage = position;
        this.positionOffset =  positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Skip
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Skip
    }

    /**
     * Drawable with given style and color.
     *
     * @param assetUrl
     *      Optionally, the path of an asset for drawing markers.
     * @param backupColor
     *      Fall back color for drawing rounds if url is null.
     * @return
     *      {@link Drawable} if asset url is specified, otherwise color drawable.
     */
    public final Drawable createMarker(final String assetUrl, int backupColor) {
        // The fallback is a plain filled oval; otherwise the url is decoded as a bitmap file path.
        if (assetUrl == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(backupColor);
            return shape;
        }
        else return new BitmapDrawable(getResources(), assetUrl);
    }

    /**
     * Calculates margins for drawing the marker.
     *
     * @param position
     *      the index in the horizontal collection of markers to assign the new bound for.
     * @param radius
     *      Radius of the marker, used to move the drawing bound away from the center.
     * @param positionOffset
     *      The phase of the marker. Used to move the drawing bound to the right as the pager
     *      scrolls towards the next page.
     * @return
     *      A bound rectangle describing the area on the canvas in which to paint the marker.
     */
    public final Rect markerBounds(final int position, final int radius, float positionOffset) {
        // Cell centre. E.g. markerSize 16, position 2, offset 0 gives 80, inside the cell 64..96.
        // The vertical centre markerSize is half the measured height.
        int centerX = (int) (markerSize * (1 + 2 * (positionOffset + position)));
        return new Rect(centerX - radius, markerSize - radius, centerX + radius, markerSize + radius);
    }

    public int selectedPage;
    public float positionOffset;
    public int pageCount;
    public ViewPager viewPager;

    /**
     * Initializers run while the view is built, so AppContext.panels must be set before any
     * PagerIndicator is created.
     */
    public final Drawable inactiveMarker = createMarker(
            ((PanelConfigParser) AppContext.panels).getImageUrl("template.mobile2.medias.slideshow.marker.inactive.image"), Color.WHITE);
    public final Drawable activeMarker = createMarker(
            ((PanelConfigParser) AppContext.panels).getImageUrl("template.mobile2.medias.slideshow.marker.active.image"), Color.BLACK);
    public final int markerSize = CommonUtils.dpToPx(8);
    public final int inactiveRadius = CommonUtils.dpToPx(5);
    public final int activeRadius = CommonUtils.dpToPx(5);
}
