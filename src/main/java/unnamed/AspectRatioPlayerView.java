/*
 * Builds a player frame whose aspect-ratio frame keeps a fixed height and sends controller
 * callbacks through one composite of two listeners built on that frame. A successful content load
 * also starts the controller's timer with 3000 ms.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public class AspectRatioPlayerView extends PlayerFrameView {

    public AspectRatioPlayerView(Context context) {
        super(context, null, 0);
        PlaybackController.Listener[] listeners = {
                new AspectRatioListener(aspectRatioFrame), new FrameResizeListener(this, aspectRatioFrame)};
        controller.listener = new CompositeListener(listeners);
        aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
    }

    @Override
    public boolean loadContent(PlayerContent contentItem) {
        if (super.loadContent(contentItem)) {
            controller.timer.start(3000L);
            return true;
        }
        return false;
    }
}
