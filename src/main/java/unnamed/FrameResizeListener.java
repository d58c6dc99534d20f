package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Lays the player view out again when the video's size changes, so that it takes the frame's new
 * width.
 */
public class FrameResizeListener implements PlaybackController.Listener {

    public final View view;
    public final AspectRatioFrameLayout frame;

    public FrameResizeListener(View view, AspectRatioFrameLayout frame) {
        this.view = view;
        this.frame = frame;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        frame.requestLayout();
        view.requestLayout();
    }
}
