package unnamed;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Gives the frame the video's aspect ratio (width over height, with the pixels' own ratio).
 */
public class AspectRatioListener implements PlaybackController.Listener {

    public final AspectRatioFrameLayout frame;

    public AspectRatioListener(AspectRatioFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        frame.setAspectRatio(height == 0 ? 1 : width * pixelWidthHeightRatio / height);
    }
}
